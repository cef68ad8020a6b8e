/*
 * Base for content pages: after the shared setup it adds the page layout into the content box,
 * swaps the title image by package name, and refreshes the top coin display each time the activity
 * resumes.
 */
package com.ralritec.appchinesewordcross4;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AppBasePageActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 内容
        this.id_content = View.inflate(this, R.layout.activity_app_base_page, null);
        this.id_content_box.addView(this.id_content);

        //=============================================
        //change

        if (this.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross2")) {
            findViewById(R.id.app_ic_page_title).setBackgroundResource(R.drawable.app_ic_page_title_v2);
        }
        if (this.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross3")) {
            findViewById(R.id.app_ic_page_title).setBackgroundResource(R.drawable.app_ic_page_title_v3);
        }
        if (this.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross4")) {
            findViewById(R.id.app_ic_page_title).setBackgroundResource(R.drawable.app_ic_page_title_v4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume makes coins gained or spent on another screen show when the
        // user comes back.
        appUpdateUserCoin();
    }

    public void appUpdateUserCoin() {
        appDebug("goUpdateUserCoin");
        //顶部金币
        final int coin_last = AppConfig.getConfigInt(AppBasePageActivity.this, AppConfig.GAME_COIN);
        // pageUserCoin must be present in the page layout added in onCreate, otherwise the lookup
        // returns null.
        TextView userCoin = (TextView) findViewById(R.id.pageUserCoin);
        // A balance of 120 shows "金币" on one line and "120枚" on the next.
        userCoin.setText("金币\n" + coin_last + "枚");
    }
}
