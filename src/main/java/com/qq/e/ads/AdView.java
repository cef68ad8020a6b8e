package com.qq.e.ads;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

public  class AdView  extends RelativeLayout {

    private f a;
    private d b;
    private boolean e=true;
    private boolean c;
    private boolean d_3;

    public AdView(Activity context, AdSize adSize, String posId) {
        this(context,adSize,posId,0);
    }

    public AdView(Activity context, AdSize adSize, String posId, int bgColor) {
        super(context);
        com.qq.e.a.f.a=System.currentTimeMillis();
        // b must be built first because f takes it. b.a(this) links it back to this view.
        b=new d(context,adSize,posId);
        b.a(this);

        a=new f(context,adSize,b);
        AdServiceManager.setAdview(this);
        a.setWebViewClient(new e(b));
        // A chrome client is set only when this flag equals 1.
        if (com.qq.e.a.d.a == 1)
            a.setWebChromeClient(new WebChromeClient());

        WebSettings settings =a.getSettings();
        // JavaScript must stay enabled for the "javascript:" URLs sent by LoadJs to run.
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setSavePassword(false);

        a.setVerticalScrollBarEnabled(false);
        a.setHorizontalScrollBarEnabled(false);
        // The web view is transparent, so the bgColor given to the container shows through.
        a.setBackgroundColor(0x00000000);
        setGravity(Gravity.CENTER);
        setFocusable(false);
        setBackgroundColor(bgColor);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams webParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        webParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        addView(a, webParam);
        // c stays true only if all four permissions are granted, and fetchAd checks it. Location
        // only sets d_3.
        c = true;
        if(context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)==PackageManager.PERMISSION_DENIED)
            c = false;
         if(context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)==PackageManager.PERMISSION_DENIED)
             c = false;
        if(context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_DENIED)
            c = false;
        if(context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED)
            c = false;
        if(context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION")==PackageManager.PERMISSION_DENIED)
            d_3 = false;
        else
            d_3 = true;

    }

    public   void LoadJs(String jsFuncName) {
        // jsFuncName is appended as is, so it must be a complete statement, such as
        // "GDTMOB.playRepeat();".
        a.loadUrl("javascript:"+jsFuncName);
        com.qq.e.a.d.a("javascript",jsFuncName);
    }

    protected final  void a(){

      // e is set only in its initializer, so this always shows the view.
      if(e)
            setVisibility(View.VISIBLE);

     }
    protected final  void b(){

        setVisibility(View.GONE);


    }
    protected final void c() {
        com.qq.e.a.f.e=System.currentTimeMillis();
        b.h();
    }

    public void clearAdWebView(){
        a.a("<html></html>");
    }
    protected final void d() {

        LoadJs("GDTMOB.playRepeat();");
    }

    protected final f e(){
        return a;
    }


    public    void fetchAd(AdRequest adRequest){
       // Without the permissions, fetchAd loads a message page and shows the view instead of
       // requesting an ad.
       if(!c){
           a.a("<html><body>请确保应用程序拥有以下权限：INTERNET，ACCESS_NETWORK_STATE，READ_PHONE_STATE,INSTALL_PACKAGES,WRITE_EXTERNAL_STORAGE" +
                   "</body></html>");
           a();
       }else{
           com.qq.e.a.d.a("w,h when fetchad:",d.b_3+","+d.a_3);
           com.qq.e.a.f.c=System.currentTimeMillis();
           a.a(b.a(adRequest));
       }


    }


    @Override
    protected   void onDetachedFromWindow(){
        com.qq.e.a.d.b("detached :");

    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
      com.qq.e.a.d.a("windowfocus:",String.valueOf(hasWindowFocus));

            // Gaining focus calls b.j() and losing it calls b.i().
            if (hasWindowFocus) {
                b.j();
            }
            else{
                b.i();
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
        this.b.a(l);
    }

}
