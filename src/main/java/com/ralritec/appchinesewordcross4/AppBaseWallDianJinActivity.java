/*
 * Turns DianJin offer-wall points into game coins. The platform is initialised on create, and the
 * balance is queried on every resume. Any positive balance is consumed in full, and on success the
 * consumed amount, truncated to an int, is credited as ad coins and logged to Umeng. Both steps
 * answer through listener callbacks, and the amount to credit passes from the first to the second
 * through a field.
 */
package com.ralritec.appchinesewordcross4;

import android.os.Bundle;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.webservice.WebServiceListener;
import com.umeng.analytics.MobclickAgent;

public class AppBaseWallDianJinActivity extends AppBaseActivity {
    // 钱
    private int djCoinTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DianJinPlatform.initialize(this, 33429,
                "YOUR_DIANJIN_APP_KEY");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on each resume picks up points earned while the offer wall was in front.
        goADCheckCoin();
    }

    public void goADShowWall() {
        DianJinPlatform.showOfferWall(this,
                DianJinPlatform.Oriention.SENSOR,
                DianJinPlatform.OfferWallStyle.BLUE);
    }

    public void goADCheckCoin() {
        DianJinPlatform.getBalance(this, new WebServiceListener<Float>() {

            @Override
            public void onResponse(int rspCode, Float t) {
                switch (rspCode) {
                    case 0: {
                        // Only a positive balance starts a consume; a balance of zero does
                        // nothing.
                        if (t > 0) {
                            goAddCoin(t);
                        }
                    }
                    break;
                    case -1: {
                        appError("DianJin获取余额失败");
                    }
                    break;
                    // Any code other than 0 or -1 is only logged.
                    default: {
                        appError("DianJin未知错误，错误码为:" + rspCode);
                    }
                }
            }

        });
    }

    public void goAddCoin(final float moneyTotal) {
        // Truncation means 12.7 points credit 12 coins, while the full 12.7 are consumed.
        djCoinTotal = (int) moneyTotal;
        // Coins are credited only in the success branch of this callback, so a failed consume
        // leaves the local totals unchanged.
        DianJinPlatform.consume(this, moneyTotal,
                new WebServiceListener<Integer>() {

                    @Override
                    public void onResponse(int rspCode, Integer t) {
                        switch (rspCode) {
                            case 0: {
                                appError("getCoin:" + djCoinTotal);

                                int addCoin = djCoinTotal;
                                appAlert("获取金币" + addCoin + "枚");
                                // This adds to both the ad-earned total, which can turn on VIP,
                                // and the spendable balance.
                                appUserCoinADAdd(addCoin);

                                MobclickAgent.onEvent(AppBaseWallDianJinActivity.this,
                                        AppConfig.UM_EVENT_TAG_GETCOIN_DIANJIN);
                            }
                            break;
                            // The 6001–6006 codes and any unknown code are only logged; none of
                            // them credits coins.
                            case 6004: {
                                appError("订单号重复");
                            }
                            break;
                            case 6005: {
                                appError("一次性交易金额超过最大限定金额");
                            }
                            break;
                            case 6002: {
                                appError("余额不足");
                            }
                            break;
                            case 6003: {
                                appError("账号不存在");
                            }
                            break;
                            case 6001: {
                                appError("支付请求失败");
                            }
                            break;
                            case 6006: {
                                appError("不存在该类型的消费动作ID");
                            }
                            break;
                            default: {
                                appError("未知错误，错误码为:" + rspCode);
                            }
                        }
                    }

                });
    }
}
