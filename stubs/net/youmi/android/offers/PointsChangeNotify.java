// Stand-in for the YouMi offer-wall SDK's points notice.
package net.youmi.android.offers;

public interface PointsChangeNotify {
    void onPointBalanceChange(int pointsBalance);
}
