// Stand-in for the Umeng social SDK's factory: one service per descriptor, and a plain share dialog.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shared service per descriptor. shareTo only logs when its share button is pressed
 * and never calls the listener it is given.
 */
public class UMServiceFactory {
    private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

    public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
        if (!services.containsKey(descriptor)) {
            services.put(descriptor, new UMSocialService());
        }
        return services.get(descriptor);
    }

    public static void shareTo(Activity activity, final SHARE_MEDIA platform, final String text, Object listener) {
        new AlertDialog.Builder(activity).setTitle("分享到" + platform).setMessage(text)
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("UMServiceFactory", "share to " + platform + ": " + text);
                    }
                })
                .setNegativeButton("取消", null).show();
    }
}
