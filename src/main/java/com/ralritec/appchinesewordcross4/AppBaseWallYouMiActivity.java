/*
 * Converts YouMi offer-wall points into game coins. On create the SDK is initialised and a
 * points-change listener registered, and both resume and each balance change trigger a synchronous
 * point query. A positive balance is spent in one chunk of at most 500 and credited only when the
 * spend succeeds. onDestroy tells the SDK the app is exiting and unregisters the listener.
 */
package com.ralritec.appchinesewordcross4;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsChangeNotify;
import net.youmi.android.offers.PointsManager;

public class AppBaseWallYouMiActivity extends AppBaseActivity implements PointsChangeNotify {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.getInstance(this).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", false);
        OffersManager.getInstance(this).onAppLaunch();

        // 积分墙部分
        PointsManager.getInstance(this).registerNotify(this);  // 注册积分更新通知. 当积分有更新时在存在此处注册的对象内部进行回调通知

        // 设置积分墙的状态栏通知是否显示（当有积分更新时提示是否有积分更新）
        PointsManager.getInstance(this).setEnableEarnPointsNotification(false); // 设置 积分更新时积分墙状态栏通知 的 开启/关闭状态

        // 设置积分墙的 Toast 通知是否显示（当有积分更新时提示是否有积分更新）
        PointsManager.getInstance(this).setEnableEarnPointsToastTips(false); // 设置 积分更新时积分墙 Toast 通知 的 开启/关闭状态
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume check picks up points earned while away and any remainder above the 500 cap.
        goADCheckCoin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // app退出的时候调用退出函数
        OffersManager.getInstance(this).onAppExit();

        // 解除回调接口
        PointsManager.getInstance(this).unRegisterNotify(this);
    }

    //YouMi plus
    // 当有积分更新的时候回调到这里, 实现 PointsChangeNotify 接口
    @Override
    public void onPointBalanceChange(int pointsBalance) {
        // Every balance change reruns the query, so new points are converted without waiting for a
        // resume.
        goADCheckCoin();
    }

    public void goADShowWall() {
        appError("goADShowWall");
        OffersManager.getInstance(this).showOffersWall(); // 展示列表积分墙
    }

    public void goADCheckCoin() {
        appError("goADCheckCoin");
        // 获得积分
        int queryCoin = PointsManager.getInstance(this).queryPoints();


        // A zero or negative balance credits nothing.
        if (queryCoin > 0) {
            goAddCoin(queryCoin);
        }
    }

    public void goAddCoin(final int moneyTotal) {
        appError("getCoin:" + moneyTotal);
        int addCoin = moneyTotal;
        // Balances at or under 500 are spent whole; 350 points give 350 coins.
        if (addCoin > 500) {
            addCoin = 500;
        }

        // Spends the capped amount and credits only if the spend succeeds. Of 800 points, 500 are
        // spent for 500 coins and 300 stay.
        if (PointsManager.getInstance(this).spendPoints(addCoin)) {
            appAlert("获取金币" + addCoin + "枚");
            appUserCoinADAdd(addCoin);
            MobclickAgent.onEvent(this, AppConfig.UM_EVENT_TAG_GETCOIN);
        }
    }
}
