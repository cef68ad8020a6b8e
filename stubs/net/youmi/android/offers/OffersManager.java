// Stand-in for the YouMi offer-wall SDK's wall: a plain dialog naming it.
package net.youmi.android.offers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * The launch and exit hooks do nothing, and showOffersWall needs getInstance to have been given an
 * Activity.
 */
public class OffersManager {
    private final Context context;

    private OffersManager(Context context) {
        this.context = context;
    }

    public static OffersManager getInstance(Context context) {
        return new OffersManager(context);
    }

    public void onAppLaunch() {
    }

    public void onAppExit() {
    }

    public void showOffersWallDialog(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("有米积分墙").setPositiveButton("关闭", null).show();
    }

    public void showOffersWall() {
        showOffersWallDialog((Activity) context);
    }
}
