/*
 * Base activity for the app's screens. On create it measures the display in portrait terms,
 * inflates a shared root layout whose content box subclasses fill, wires the top back button and
 * derives VIP status from stored ad coins. It keeps two counters in AppConfig: an ad-earned total
 * that turns VIP on once it passes 200, and the spendable balance that the add and use methods
 * change. Resume and pause report sessions to Umeng analytics.
 */
package com.ralritec.appchinesewordcross4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class AppBaseActivity extends Activity {
    // 手机用户信息
    public int DEVICE_WIDTH;
    public int DEVICE_HEIGHT;
    public float DEVICE_DENSITY;

    public boolean DEVICE_IS_2X3;

    // 跟布局
    public View id_content;
    public RelativeLayout id_content_box;

    // app VIP用户
    public boolean APP_IS_VIP = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 平台参数

        DEVICE_WIDTH = getResources().getDisplayMetrics().widthPixels;
        DEVICE_HEIGHT = getResources().getDisplayMetrics().heightPixels;

        DEVICE_DENSITY = getResources().getDisplayMetrics().density;

        // Swapping makes width always the shorter side, so sizes computed later assume portrait
        // whatever the current rotation.
        if (DEVICE_WIDTH > DEVICE_HEIGHT) {
            int DEVICE_HEIGHT_OLD = DEVICE_HEIGHT;
            DEVICE_HEIGHT = DEVICE_WIDTH;
            DEVICE_WIDTH = DEVICE_HEIGHT_OLD;
        }
        appDebug("DEVICE_SIZE:" + this.DEVICE_WIDTH + "/" + this.DEVICE_HEIGHT + ",DEVICE_HEIGHT*1.0/DEVICE_WIDTH:" + (DEVICE_HEIGHT * 1.0 / DEVICE_WIDTH));
        // A height-to-width ratio of 1.5 or less counts as wide; 320×480 gives 1.5 (true), 480×800
        // gives 1.67 (false).
        DEVICE_IS_2X3 = (DEVICE_HEIGHT * 1.0 / DEVICE_WIDTH) <= 1.5;

        // 设置内容界面
        setContentView(R.layout.activity_app_base); // 跟布局,在这里方便广告的处理

        // Subclasses add their own inflated content to this box right after super.onCreate
        // returns, so it must be assigned here first.
        id_content_box = (RelativeLayout) findViewById(R.id.id_content_box);

        // init
        // 顶部按钮
        findViewById(R.id.ButtonBack).setOnClickListener(clickListener_AppBaseActivity);

        // 用户VIP
        if (AppConfig.getConfigInt(this, AppConfig.GAME_COIN_AD) > 200) {
            // VIP needs strictly more than 200 ad coins; exactly 200 stays non-VIP.
            APP_IS_VIP = true;
        }
    }

    // 顶部按钮
    private View.OnClickListener clickListener_AppBaseActivity = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back button is handled, and it goes through appBack so that subclasses can
            // replace what it does.
            int id = v.getId();
            switch (id) {
                case R.id.ButtonBack:
                    appBack();
                    break;
            }
        }
    }; // 监听器

    // debug
    public void appAlert(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void appDebug(String text) {
        Log.d("appchinesewordcross", text);
    }

    public void appError(String text) {
        Log.e("appchinesewordcross", text);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The fade transition is applied every time the activity pauses.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // 广告获取金币
    public void appUserCoinADAdd(int addCoin) {
        // 原金币
        int coin_last = AppConfig.getConfigInt(this, AppConfig.GAME_COIN_AD);

        // 新
        coin_last = coin_last + addCoin;
        // VIP turns on as soon as the new total passes 200, and the stored total keeps it on for
        // later screens; 150 stored plus 60 gives 210.
        if (coin_last > 200) {
            APP_IS_VIP = true;
        }
        AppConfig.setConfig(this, AppConfig.GAME_COIN_AD, coin_last);

        // The same amount also goes to the spendable balance, whose method shows the coin toast.
        appUserCoinAdd(addCoin);
    }

    // 获取金币
    public void appUserCoinAdd(int addCoin) {
        // 原金币
        int coin_last = AppConfig.getConfigInt(this, AppConfig.GAME_COIN);

        // 新
        coin_last = coin_last + addCoin;

        // The balance is read, increased and written back with no upper bound, and the toast
        // follows the write.
        AppConfig.setConfig(this, AppConfig.GAME_COIN, coin_last);

        appAlert("获取金币" + addCoin + "枚");
    }

    // 使用金币
    public boolean appUserCoinUse(int useCoin) {
        // 原金币
        int coin_last = AppConfig.getConfigInt(this, AppConfig.GAME_COIN);

        // 新
        if (coin_last >= useCoin) {
            // The deduction happens only when the balance covers the cost: a balance of 30 with a
            // cost of 50 returns false and is left as is, while a cost of 30 leaves 0.
            coin_last = coin_last - useCoin;

            AppConfig.setConfig(this, AppConfig.GAME_COIN, coin_last);
            return true;
        } else {
            return false;
        }
    }

    //======================================================================
    public void appSelectWall() {
        appDebug("appSelectWall");
        Intent intent = new Intent(AppBaseActivity.this, AppSelectWallActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    //======================================================================
    //手机返回键
    public void appBack() {
        // This calls Activity's own back handling directly, so an onBackPressed override in a
        // subclass is not reached from here; subclasses override appBack instead.
        super.onBackPressed();
    }
}
