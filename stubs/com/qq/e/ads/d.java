// Stand-in for the GDT banner SDK's banner controller: it serves a plain placeholder banner page.
package com.qq.e.ads;

import android.app.Activity;

public class d {
    public static int a_3; // banner height
    public static int b_3; // banner width

    private AdView adView;
    private c listener;

    public d(Activity activity, AdSize adSize, String posId) {
        a_3 = adSize.height;
        b_3 = adSize.width;
    }

    void a(AdView view) {
        adView = view;
    }

    void a(c l) {
        listener = l;
    }

    String a(AdRequest adRequest) {
        return "<html><body style=\"margin:0;background:#3366CC;color:#FFFFFF;text-align:center;line-height:"
                + a_3 + "px\">广告位</body></html>";
    }

    /* The banner page has loaded: show the banner. */
    void g() {
        adView.a();
    }

    void h() {
        com.qq.e.a.d.b("click");
    }

    void i() {
        com.qq.e.a.d.b("focus lost");
    }

    void j() {
        com.qq.e.a.d.b("focus gained");
    }
}
