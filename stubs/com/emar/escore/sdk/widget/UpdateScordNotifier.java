// Stand-in for the YiJiFen offer-wall SDK's score listener: type 1 is a query, type 2 a spend.
package com.emar.escore.sdk.widget;

public interface UpdateScordNotifier {
    void updateScoreSuccess(int type, int old, int change, String msg);

    void updateScoreFailed(int type, int errType, String msg);
}
