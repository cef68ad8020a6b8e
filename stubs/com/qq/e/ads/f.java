// Stand-in for the GDT banner SDK's web view: it loads the banner page it is given.
package com.qq.e.ads;

import android.app.Activity;
import android.webkit.WebView;

public class f extends WebView {

    public f(Activity activity, AdSize adSize, d controller) {
        super(activity);
    }

    void a(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
