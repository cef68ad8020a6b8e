// Stand-in for the LiMei offer-wall SDK's score service: no offer can be completed here, so the score
// starts at 0 and only a test's own call to setScore changes it.
package cn.immob.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.immob.sdk.listener.AdUtilityListener;

public class AdUtility {
    private static final int TYPE_QUERY = 1;
    private static final int TYPE_REDUCE = 2;
    private static final int SCORE_SHORT = 1;
    private static int score = 0;

    public static void setScore(int balance) {
        score = balance;
    }

    public static void getScore(String id, Context context, AdUtilityListener listener, Object extra) {
        answer(listener, TYPE_QUERY, true, score);
    }

    public static void reducScore(String id, Context context, AdUtilityListener listener, int amount, Object extra) {
        boolean reduced = amount <= score;
        if (reduced) {
            score -= amount;
        }
        answer(listener, TYPE_REDUCE, reduced, reduced ? score : SCORE_SHORT);
    }

    private static void answer(final AdUtilityListener listener, final int type, final boolean ok, final int value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (ok) {
                    listener.onReceiveScore(type, value);
                } else {
                    listener.onReceiveScoreFailed(type, value);
                }
            }
        });
    }
}
