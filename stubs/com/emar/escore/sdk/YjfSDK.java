// Stand-in for the YiJiFen SDK's entry point: nothing to set up or record here.
package com.emar.escore.sdk;

import android.content.Context;

public class YjfSDK {
    private static final YjfSDK instance = new YjfSDK();

    public static YjfSDK getInstance(Context context, Object listener) {
        return instance;
    }

    public void initInstance(String channel, String key, String app, String tag) {
    }

    public void recordAppClose() {
    }
}
