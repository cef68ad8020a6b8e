// Stand-in for the LiMei offer-wall SDK's wall view: a plain placeholder naming the wall, which is
// "received" as soon as it has a listener and shows itself on display().
package cn.immob.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ImmobView extends TextView {

    public ImmobView(Activity activity, String adUnitId) {
        super(activity);
        setText("立米积分墙");
        setGravity(Gravity.CENTER);
        setVisibility(View.INVISIBLE);
    }

    public void setAdListener(final LMAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdReceived(ImmobView.this);
            }
        });
    }

    public void display() {
        setVisibility(View.VISIBLE);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
