// Stand-in for the Umeng social SDK's service: binding a platform is kept on this device in
// SharedPreferences, following and posting answer at once, and nothing leaves the device.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.UMShareMsg;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

/**
 * Bindings live in SharedPreferences under each platform's name, so every instance shares them.
 * doOauthVerify binds with no user step, and postShare answers -101 for a platform that is not
 * bound.
 */
public class UMSocialService {
    private static final int NOT_AUTHORISED = -101;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String shareContent;
    private SocializeConfig config = new SocializeConfig();

    private static SharedPreferences bindings(Context context) {
        return context.getSharedPreferences("umeng_socialize_bindings", Context.MODE_PRIVATE);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        final String uid = bindings(context).getString(platform.name(), null);
        handler.post(new Runnable() {
            public void run() {
                listener.onStart();
                if (uid == null) {
                    listener.onComplete(NOT_AUTHORISED, null);
                } else {
                    Map<String, Object> info = new HashMap<String, Object>();
                    info.put("uid", uid);
                    listener.onComplete(200, info);
                }
            }
        });
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setConfig(SocializeConfig socializeConfig) {
        config = socializeConfig;
    }

    /* Binds the platform at once, then follows the config's uids. */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, Object listener) {
        bindings(context).edit().putString(platform.name(), "local" + System.currentTimeMillis()).commit();
        // With no follow listener in the config, no follow answer is posted, and the listener
        // argument is never called.
        final SocializeListeners.MulStatusListener followListener = config.followListener;
        if (followListener == null) {
            return;
        }
        final Map<String, Integer> followed = new HashMap<String, Integer>();
        for (String uid : config.follows) {
            followed.put(uid, 200);
        }
        handler.post(new Runnable() {
            public void run() {
                followListener.onStart();
                followListener.onComplete(new MultiStatus(followed), 200, new SocializeEntity());
            }
        });
    }

    public void postShare(Context context, final SHARE_MEDIA platform, UMShareMsg msg, final SocializeListeners.SnsPostListener listener) {
        final boolean bound = bindings(context).contains(platform.name());
        if (bound) {
            Log.i("UMSocialService", "post to " + platform + ": " + msg.text + " (" + shareContent + ")");
        }
        handler.post(new Runnable() {
            public void run() {
                listener.onStart();
                listener.onComplete(platform, bound ? 200 : NOT_AUTHORISED, new SocializeEntity());
            }
        });
    }
}
