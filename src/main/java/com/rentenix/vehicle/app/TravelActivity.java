/*
 * Shows a remote valuation page in a WebView with JavaScript enabled, with a progress bar while it
 * loads. Page-view statistics cover the time the screen is visible. The WebChromeClient hides the
 * bar at 100 percent and clears the back history on the first full load only.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.baidu.frontia.Frontia;
import com.rentenix.android.BaseActivity;

public class TravelActivity extends BaseActivity {
	private WebView viewContentWebView;
	private ProgressBar viewContentProgress;
	private boolean resetHistory = true;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel);
		url="http://m.cheyunpai.cn/ucar/toEvalueatePrice.form?crInfo=YOUR_CR_INFO";
		setActionBarTitle("讯准估价");
		viewContentProgress = (ProgressBar) findViewById(R.id.progress);
		viewContentWebView = (WebView) findViewById(R.id.webview);
		viewContentWebView.getSettings().setJavaScriptEnabled(true);// 启动js脚本
        // Setting a WebViewClient whose override defers to the default keeps followed links
        // loading in this WebView instead of handing them to another app.
        viewContentWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
		viewContentWebView.loadUrl(url);
		viewContentWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				viewContentProgress.setVisibility(newProgress == 100 ? View.GONE
						: View.VISIBLE);
				if (newProgress == 100) {
					// The flag makes the clear happen once. Entries from the first load, such as
					// redirects, are dropped, but later navigation keeps its history.
					if (resetHistory) {
						viewContentWebView.clearHistory();
						resetHistory = false;
					}
				}
			}
		});
	}
	public void reload(String url) {
		if (TextUtils.isEmpty(url)) {
			
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with pageviewEnd in onPause under the same page name, so each visible period is
		// counted once.
		Frontia.getStatistics().pageviewStart(this, "二手车估价");
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		Frontia.getStatistics().pageviewEnd(this, "二手车估价");
	}
	

}
