/*
 * Home screen built on the DianJin offer-wall base. It adds the home layout to the shared content
 * box, picks a title image by package name and, for non-VIP users, adds a GDT banner ad. Back
 * presses, from the key or the top button, use a two-press exit: the first sets a flag and shows a
 * hint, and a delayed handler message clears the flag two seconds later.
 */
package com.ralritec.appchinesewordcross4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.AdView;

public class AppBaseHomeActivity extends AppBaseWallDianJinActivity {
    boolean isExit;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any delivered message clears the exit flag, which closes the window for a second
            // press.
            isExit = false;
        }
    }; // 定时任务

    // option
    public static final int AD_BANNER_GDT = 0;
    public static final int AD_BANNER_MOBWIN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 内容
        id_content = View.inflate(this, R.layout.activity_app_base_home, null);
        this.id_content_box.addView(id_content);

        //=============================================
        //change
        if (this.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross2")) {
            findViewById(R.id.app_ic_home_title).setBackgroundResource(R.drawable.app_ic_home_title_v2);
        }
        if (this.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross3")) {
            findViewById(R.id.app_ic_home_title).setBackgroundResource(R.drawable.app_ic_home_title_v3);
        }
        if (this.getPackageName().equalsIgnoreCase("com.ralritec.appchinesewordcross4")) {
            findViewById(R.id.app_ic_home_title).setBackgroundResource(R.drawable.app_ic_home_title_v4);
        }


        // 非VIP用户才显示广告
        if (!APP_IS_VIP) {
            // This is the width in dp: 480 px at density 1.5 is 320 dp, so the back button is
            // hidden on screens 320 dp wide or narrower.
            if (DEVICE_WIDTH / DEVICE_DENSITY <= 320) {
                // 隐藏顶部按钮
                findViewById(R.id.ButtonBack).setVisibility(View.GONE);
            }
            // 广告处理
            appADBannerGDT();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void appADBannerGDT() {
        // 创建banner自适应大小的广告
        AdView adv = new AdView(this,
                AdSize.BANNER, "YOUR_GDT_APP_ID");
        // 将广告添加到layout中
        id_content_box.addView(adv);
        AdRequest adr = new AdRequest();
        adr.setRefresh(31); // 启动定时刷新，刷新频率为31秒
        adv.fetchAd(adr);// 发送广告请求

    }

    //app点击返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to appBack and super is not called for it, so the default back action
        // does not run from this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            appBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //手机点击 app中点击返回按钮
    @Override
    public void appBack() {
        if (!isExit) {
            isExit = true;
            appAlert("再按一次退出程序");
            // A second press within these 2000 ms finds the flag set and takes the exit branch.
            mHandler.sendEmptyMessageDelayed(0, 2000);// 利用handler延迟发送更改状态信息
        } else {
            // Sends the user to the launcher, then ends the whole process.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }
}
