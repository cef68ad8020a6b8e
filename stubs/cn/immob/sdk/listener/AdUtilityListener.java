// Stand-in for the LiMei offer-wall SDK's score listener: type 1 is a query, type 2 a reduction.
package cn.immob.sdk.listener;

public interface AdUtilityListener {
    void onReceiveScore(int type, int score);

    void onReceiveScoreFailed(int type, int errorCode);
}
