/*
 * Hosts an ad page in a horizontally centred web view inside a RelativeLayout, with a controller
 * built from the activity, ad size and position id. The constructor builds the controller and the
 * view, sets the view's client, JavaScript settings and layout, then records which permissions the
 * app holds. fetchAd either shows a permission message or loads the markup the controller builds
 * from an AdRequest, while LoadJs runs script in the loaded page. Window focus changes and the
 * protected hooks forward to the controller or change visibility, and construction, fetchAd and
 * c() each store a millisecond timestamp in a static field of com.qq.e.a.f.
 */
package com.qq.e.ads;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

public  class AdView  extends RelativeLayout {

    private f adWebView;
    private d adController;
    private boolean isShowOnLoad=true;
    private boolean isPermissionGranted;
    private boolean isLocationGranted;

    public AdView(Activity context, AdSize adSize, String posId) {
        this(context,adSize,posId,0);
    }

    public AdView(Activity context, AdSize adSize, String posId, int bgColor) {
        super(context);
        // Stores the construction time in a static field; fetchAd and c() write their own
        // timestamps beside it.
        com.qq.e.a.f.a=System.currentTimeMillis();
        // adController must be built first because f takes it. adController.a(this) links it back
        // to this view.
        adController=new d(context,adSize,posId);
        adController.a(this);

        adWebView=new f(context,adSize,adController);
        AdServiceManager.setAdview(this);
        adWebView.setWebViewClient(new e(adController));
        // A plain WebChromeClient is installed only when the static flag com.qq.e.a.d.a equals 1;
        // otherwise this constructor sets none.
        if (com.qq.e.a.d.a == 1)
            adWebView.setWebChromeClient(new WebChromeClient());

        WebSettings settings =adWebView.getSettings();
        // JavaScript must stay enabled because LoadJs and d() drive the page through javascript:
        // URLs.
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setSavePassword(false);

        adWebView.setVerticalScrollBarEnabled(false);
        adWebView.setHorizontalScrollBarEnabled(false);
        adWebView.setBackgroundColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER);
        setFocusable(false);
        setBackgroundColor(bgColor);
        // The host fills its parent's width and wraps its height, while the web view inside wraps
        // both and is centred horizontally.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams webParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        webParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        addView(adWebView, webParam);
        // isPermissionGranted stays true only if all four permissions are granted, and fetchAd
        // checks it. Location only sets isLocationGranted.
        isPermissionGranted = true;
        if(context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)==PackageManager.PERMISSION_DENIED)
            isPermissionGranted = false;
         if(context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)==PackageManager.PERMISSION_DENIED)
             isPermissionGranted = false;
        if(context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_DENIED)
            isPermissionGranted = false;
        if(context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED)
            isPermissionGranted = false;
        // Coarse location is checked by its string name, and its result never affects
        // isPermissionGranted.
        if(context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION")==PackageManager.PERMISSION_DENIED)
            isLocationGranted = false;
        else
            isLocationGranted = true;

    }

    public   void LoadJs(String jsFuncName) {
        // The "javascript:" prefix makes loadUrl run the argument as script in the current page,
        // for example "GDTMOB.playRepeat();" from d(); the call is then logged.
        adWebView.loadUrl("javascript:"+jsFuncName);
        com.qq.e.a.d.a("javascript",jsFuncName);
    }

    protected final  void a(){

      // isShowOnLoad is set only in its initializer, so this always shows the view.
      if(isShowOnLoad)
            setVisibility(View.VISIBLE);

     }
    protected final  void b(){

        // GONE also frees the view's layout space, unlike INVISIBLE.
        setVisibility(View.GONE);


    }
    protected final void c() {
        // The timestamp is stored before the controller call, so it marks the moment c() was
        // entered.
        com.qq.e.a.f.e=System.currentTimeMillis();
        adController.h();
    }

    public void clearAdWebView(){
        // Loading an empty HTML document replaces whatever content was showing.
        adWebView.a("<html></html>");
    }
    protected final void d() {

        // Has an effect only if the loaded page defines GDTMOB.playRepeat.
        LoadJs("GDTMOB.playRepeat();");
    }

    protected final f e(){
        // Returns the live web view instance, not a copy.
        return adWebView;
    }


    public    void fetchAd(AdRequest adRequest){
       // If a required permission was missing at construction, a message page is shown and the
       // view made visible, and no request is built.
       if(!isPermissionGranted){
           adWebView.a("<html><body>请确保应用程序拥有以下权限：INTERNET，ACCESS_NETWORK_STATE，READ_PHONE_STATE,INSTALL_PACKAGES,WRITE_EXTERNAL_STORAGE" +
                   "</body></html>");
           a();
       }else{
           // Logs the static values d.b_3 and d.a_3 under a "w,h" label.
           com.qq.e.a.d.a("w,h when fetchad:",d.b_3+","+d.a_3);
           com.qq.e.a.f.c=System.currentTimeMillis();
           // The markup the controller builds from the request is loaded straight into the web
           // view.
           adWebView.a(adController.a(adRequest));
       }


    }


    @Override
    protected   void onDetachedFromWindow(){
        // Detaching only logs; nothing is forwarded to the controller here.
        com.qq.e.a.d.b("detached :");

    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
      com.qq.e.a.d.a("windowfocus:",String.valueOf(hasWindowFocus));

            // Gaining focus calls adController.j() and losing it calls adController.i().
            if (hasWindowFocus) {
                adController.j();
            }
            else{
                adController.i();
            }
        com.qq.e.a.d.a("focus:",String.valueOf(hasWindowFocus));
    }




    /**
     * 设置广告监听器<br>
     *
     * @param l
     *            监听器实现类
     */

    public void setAdListener(c l)
    {
        // AdView itself keeps no reference to the listener.
        this.adController.a(l);
    }

}
