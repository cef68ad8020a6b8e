// Stand-in for the LiMei offer-wall SDK's wall listener.
package cn.immob.sdk;

public interface LMAdListener {
    void onAdReceived(ImmobView view);

    void onDismissScreen(ImmobView view);

    void onFailedToReceiveAd(ImmobView view, int errorCode);

    void onLeaveApplication(ImmobView view);

    void onPresentScreen(ImmobView view);
}
