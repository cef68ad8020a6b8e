// Stand-in for the YouMi SDK's entry point: nothing to set up here.
package net.youmi.android;

import android.content.Context;

public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance(Context context) {
        return instance;
    }

    public void init(String appId, String appSecret, boolean isTestModel) {
    }
}
