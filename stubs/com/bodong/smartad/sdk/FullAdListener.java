// Stand-in for the SmartAd fullscreen-ad SDK's listener.
package com.bodong.smartad.sdk;

public interface FullAdListener {
    void onSucceed();

    void onError(int errorCode, String errorMsg);
}
