/*
 * Base for play screens: after the shared setup it inserts the play layout into the content box
 * and, for three package names, swaps in a matching title image; any other package keeps the
 * layout's own image.
 */
package com.ralritec.appchinesewordcross4;

import android.os.Bundle;
import android.view.View;

public class AppBasePlayActivity extends AppBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 内容
        this.id_content = View.inflate(this, R.layout.activity_app_base_play, null);
        this.id_content_box.addView(this.id_content);

        //=============================================
        //change

        if (this.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross2")) {
            // The play layout reuses the page title id, so the same lookup and drawables apply.
            findViewById(R.id.app_ic_page_title).setBackgroundResource(R.drawable.app_ic_page_title_v2);
        }
        if (this.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross3")) {
            findViewById(R.id.app_ic_page_title).setBackgroundResource(R.drawable.app_ic_page_title_v3);
        }
        if (this.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross4")) {
            findViewById(R.id.app_ic_page_title).setBackgroundResource(R.drawable.app_ic_page_title_v4);
        }
    }
}
