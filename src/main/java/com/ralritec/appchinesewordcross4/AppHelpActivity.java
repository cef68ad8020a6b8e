/*
 * Displays the help page by inflating its layout into the base page container and loading the
 * bundled readme.html asset into a WebView.
 */
package com.ralritec.appchinesewordcross4;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class AppHelpActivity extends AppBasePageActivity {
	
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id_content = View.inflate(this, R.layout.activity_app_help, null);
		id_content_box.addView(id_content);

        mWebView = (WebView) findViewById(R.id.webview);
		mWebView.loadUrl(" file:///android_asset/readme.html ");
        
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
