/*
 * Queries LiMei points on each resume and converts a positive score into game coins, capped at 500
 * per pass, then asks the SDK to reduce points by the credited amount. Query and reduction results
 * both come back through onReceiveScore and onReceiveScoreFailed, where the type tells them apart.
 * goADShowWall opens a separate container activity that hosts the LiMei view.
 */
package com.ralritec.appchinesewordcross4;

import android.content.Intent;
import android.os.Bundle;

import cn.immob.sdk.AdUtility;
import cn.immob.sdk.listener.AdUtilityListener;

import com.umeng.analytics.MobclickAgent;

public class AppBaseWallLiMeiActivity extends AppBaseActivity implements AdUtilityListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        String ID = "YOUR_LIMEI_AD_UNIT_ID";//这里填入您从立米申请到的ID
        // The score arrives later through onReceiveScore with type 1.
        AdUtility.getScore(ID, this, this, null);//查询积分并获取通知消息。
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void goADShowWall() {
        Intent intent = new Intent();
        intent.setClass(this, AppBaseWallLiMeiContainerActivity.class);//在这里更改启动的类
        startActivity(intent);
    }

    public void goADCheckCoin() {
        appDebug("goCheckCoinLiMei");
        String ID = "YOUR_LIMEI_AD_UNIT_ID";//这里填入您从立米申请到的ID
        AdUtility.getScore(ID, this, this, null);//查询积分并获取通知消息。
    }

    public void goAddCoin(final int moneyTotal) {
        appError("goAddCoinLiMei:" + moneyTotal);
        int addCoin = moneyTotal;
        // Scores at or under 500 pass through unchanged; 350 points credit 350 coins.
        if (addCoin > 500) {
            addCoin = 500;
        }
        appAlert("获取金币" + addCoin + "枚");
        appUserCoinADAdd(addCoin);
        MobclickAgent.onEvent(AppBaseWallLiMeiActivity.this, AppConfig.UM_EVENT_TAG_GETCOIN_RENREN);

        String ID = "YOUR_LIMEI_AD_UNIT_ID";//这里填入您从立米申请到的ID
        // Reduces the capped amount, after the coins are already credited. Of 800 points, 500 are
        // removed for 500 coins and 300 stay.
        AdUtility.reducScore(ID, this, this, addCoin, null);
    }

    @Override
    public void onReceiveScore(int type, int score) {
        // Type 1 is a query, and a positive score is converted into coins. Type 2 is a reduction
        // and is only logged.
        switch (type) {
            case 1: {
                appDebug("你当前的积分是:" + score);
                if (score > 0) {
                    // Points left after a reduction are only picked up by the next query, on the
                    // next resume or explicit check.
                    goAddCoin(score);
                }
            }
            break;
            case 2: {
                appDebug("你减少积分还剩余:" + score);
            }
            break;
        }

    }

    @Override
    public void onReceiveScoreFailed(int type, int errorCode) {
        switch (type) {
            case 1: {
                // Failures in either step are only logged, and no coins change.
                appDebug("查询积分错误，错误码是：" + errorCode);
            }
            break;
            case 2: {
                appDebug("减少积分错误，错误码是：" + errorCode);
            }
            break;
        }
    }
}
