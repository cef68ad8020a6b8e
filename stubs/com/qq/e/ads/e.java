// Stand-in for the GDT banner SDK's web view client: tells the controller when the banner page has loaded.
package com.qq.e.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class e extends WebViewClient {
    private final d controller;

    public e(d controller) {
        this.controller = controller;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        controller.g();
    }
}
