/*
 * Full-screen host for a LiMei ImmobView. The view is created in onCreate, added to a layout and
 * passed the activity's pause and resume events. It is displayed once an ad arrives, and the
 * activity finishes when the ad screen is dismissed. The other callbacks only log.
 */
package com.ralritec.appchinesewordcross4;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.immob.sdk.ImmobView;
import cn.immob.sdk.LMAdListener;

public class AppBaseWallLiMeiContainerActivity extends AppBaseActivity implements LMAdListener {
    private ImmobView view = null;
    private LinearLayout layout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the root layout the base class set, so the shared content box and back
        // button are not on screen here.
        setContentView(R.layout.activity_app_base_wall_limei_container);
        layout = (LinearLayout) this.findViewById(R.id.layout);
        view = new ImmobView(this, "YOUR_LIMEI_AD_UNIT_ID");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        view.setLayoutParams(params);
        view.setAdListener(this);
        layout.addView(view);
        layout.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appDebug("onPause");
        // The view is created in onCreate, before any pause or resume, so it is set when these
        // run.
        view.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        appDebug("onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        appDebug("onResume");
        view.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        appDebug("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        appDebug("onStop");
    }

    @Override
    public void onAdReceived(ImmobView adView) {
        appDebug("onAdReceived");
        if (view != null) {
            // The ad is displayed only after it has been received.
            view.display();
        }
    }

    @Override
    public void onDismissScreen(ImmobView adView) {
        appDebug("onDismissScreen");
        // Closing the ad screen ends this activity and returns to the one that launched it.
        finish();
    }

    @Override
    public void onFailedToReceiveAd(ImmobView adView, int errorCode) {
        appDebug("onFailedToReceiveAd:" + errorCode);
    }

    @Override
    public void onLeaveApplication(ImmobView adView) {
    }

    @Override
    public void onPresentScreen(ImmobView adView) {
        appDebug("onPresentScreen");
    }

}
