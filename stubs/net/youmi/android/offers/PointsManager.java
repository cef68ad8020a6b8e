// Stand-in for the YouMi offer-wall SDK's points: no offer can be completed here, so the balance starts
// at 0 and only a test's own call to setPoints changes it.
package net.youmi.android.offers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PointsManager {
    private static final PointsManager instance = new PointsManager();
    private static final List<PointsChangeNotify> notifies = new ArrayList<PointsChangeNotify>();
    private static int points = 0;

    public static void setPoints(int balance) {
        points = balance;
        for (PointsChangeNotify notify : new ArrayList<PointsChangeNotify>(notifies)) {
            notify.onPointBalanceChange(points);
        }
    }

    public static PointsManager getInstance(Context context) {
        return instance;
    }

    public void setEnableEarnPointsNotification(boolean enable) {
    }

    public void setEnableEarnPointsToastTips(boolean enable) {
    }

    public int queryPoints() {
        return points;
    }

    public boolean spendPoints(int amount) {
        if (amount > points) {
            return false;
        }
        points -= amount;
        return true;
    }

    public void registerNotify(PointsChangeNotify notify) {
        notifies.add(notify);
    }

    public void unRegisterNotify(PointsChangeNotify notify) {
        notifies.remove(notify);
    }
}
