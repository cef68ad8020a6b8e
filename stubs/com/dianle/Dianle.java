// Stand-in for the DianLe offer-wall SDK: no offer can be completed here, so the balance starts at 0 and
// only a test's own call to setTotalMoney changes it; the wall is a plain dialog naming it.
package com.dianle;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Dianle {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Context context;
    private static long money = 0;

    public static void setTotalMoney(long balance) {
        money = balance;
    }

    public static void initDianleContext(Context appContext, String appId, String channel) {
        context = appContext;
    }

    public static void showOffers() {
        new AlertDialog.Builder(context).setTitle("点乐积分墙").setPositiveButton("关闭", null).show();
    }

    public static void getTotalMoney(final GetTotalMoneyListener listener) {
        final long total = money;
        handler.post(new Runnable() {
            public void run() {
                listener.getTotalMoneySuccessed("金币", total);
            }
        });
    }

    public static void spendMoney(final int amount, final SpendMoneyListener listener) {
        final boolean spent = amount <= money;
        if (spent) {
            money -= amount;
        }
        handler.post(new Runnable() {
            public void run() {
                if (spent) {
                    listener.spendMoneySuccess(amount);
                } else {
                    listener.spendMoneyFailed("余额不足");
                }
            }
        });
    }
}
