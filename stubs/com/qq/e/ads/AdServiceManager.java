// Stand-in for the GDT banner SDK's service manager: keeps the banner view.
package com.qq.e.ads;

public class AdServiceManager {
    static AdView adView;

    public static void setAdview(AdView view) {
        adView = view;
    }
}
