// Stand-in for the SmartAd fullscreen-ad SDK: there is no ad here, so preparing and opening report an error.
package com.bodong.smartad.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SmartAdPlatform {
    private static final int NO_AD = 1;

    public static void init(Context context) {
    }

    public static void destroy(Context context) {
    }

    public static void prepareFullscreenAd(Context context, FullAdListener listener) {
        reportNoAd(listener);
    }

    public static void openFullscreenAd(Activity activity, FullAdListener listener) {
        reportNoAd(listener);
    }

    private static void reportNoAd(final FullAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onError(NO_AD, "no ad");
            }
        });
    }
}
