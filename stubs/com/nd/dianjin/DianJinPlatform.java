// Stand-in for the DianJin offer-wall SDK: no offer can be completed here, so the balance starts at 0 and
// only a test's own call to setBalance changes it; the wall is a plain dialog naming it.
package com.nd.dianjin;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.dianjin.webservice.WebServiceListener;

public class DianJinPlatform {
    public enum Oriention { SENSOR }

    public enum OfferWallStyle { BLUE }

    private static final int BALANCE_SHORT = 6002;
    private static float balance = 0;

    public static void setBalance(float points) {
        balance = points;
    }

    public static void initialize(Context context, int appId, String appKey) {
    }

    public static void showOfferWall(Context context, Oriention oriention, OfferWallStyle style) {
        new AlertDialog.Builder(context).setTitle("点金积分墙").setPositiveButton("关闭", null).show();
    }

    public static void getBalance(Context context, WebServiceListener<Float> listener) {
        answer(listener, 0, balance);
    }

    public static void consume(Context context, float amount, WebServiceListener<Integer> listener) {
        if (amount > balance) {
            answer(listener, BALANCE_SHORT, (int) balance);
        } else {
            balance -= amount;
            answer(listener, 0, (int) balance);
        }
    }

    private static <T> void answer(final WebServiceListener<T> listener, final int code, final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onResponse(code, value);
            }
        });
    }
}
