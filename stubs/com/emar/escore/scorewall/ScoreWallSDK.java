// Stand-in for the YiJiFen offer-wall SDK: no offer can be completed here, so the score starts at 0 and
// only a test's own call to setScore changes it; the wall is a plain dialog naming it.
package com.emar.escore.scorewall;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.emar.escore.sdk.widget.UpdateScordNotifier;

public class ScoreWallSDK {
    private static final int SCORE_SHORT = 1;
    private static int score = 0;
    private final Context context;
    private final UpdateScordNotifier notifier;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ScoreWallSDK(Context context, UpdateScordNotifier notifier) {
        this.context = context;
        this.notifier = notifier;
    }

    public static void setScore(int balance) {
        score = balance;
    }

    public static ScoreWallSDK getInstance(Context context, UpdateScordNotifier notifier) {
        return new ScoreWallSDK(context, notifier);
    }

    public void showAdlist() {
        new AlertDialog.Builder(context).setTitle("易积分积分墙").setPositiveButton("关闭", null).show();
    }

    public void getScore() {
        final int balance = score;
        handler.post(new Runnable() {
            public void run() {
                notifier.updateScoreSuccess(1, balance, 0, "查询成功");
            }
        });
    }

    public void consumeScore(final int amount) {
        final boolean spent = amount <= score;
        if (spent) {
            score -= amount;
        }
        final int rest = score;
        handler.post(new Runnable() {
            public void run() {
                if (spent) {
                    notifier.updateScoreSuccess(2, rest, amount, "消费成功");
                } else {
                    notifier.updateScoreFailed(2, SCORE_SHORT, "积分不足");
                }
            }
        });
    }
}
