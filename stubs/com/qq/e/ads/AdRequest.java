// Stand-in for the GDT banner SDK's request: keeps the refresh interval.
package com.qq.e.ads;

public class AdRequest {
    int refresh;

    public void setRefresh(int seconds) {
        refresh = seconds;
    }
}
