/*
 * Shows one news item in a WebView. It reads the "news_uuid" extra, URL-encodes it into the data
 * query parameter of a fixed server page, and loads that page with JavaScript and zoom enabled.
 * When the network is unavailable it shows the error layout and loads nothing. A chrome client
 * hides the progress layout once the page reports full progress.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.rentenix.android.BaseActivity;
import com.rentenix.android.utils.Helper;

public class BaikeWebActivity extends BaseActivity {
    private LinearLayout mErrorLayout;
    private LinearLayout mProgressBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置页面布局
        setContentView(R.layout.activity_baike_web);
        setActionBarTitle("新闻");

        mProgressBarLayout = (LinearLayout) findViewById(R.id.baike_web_progressbar_layout);
        mErrorLayout = (LinearLayout) findViewById(R.id.baike_web_errorLayout);
        Intent intent = getIntent();
        String news_uuid = intent.getStringExtra("news_uuid");
        WebView news_detail_webView = (WebView) findViewById(R.id.webView_news_detail);
        news_detail_webView.getSettings().setJavaScriptEnabled(true);
        news_detail_webView.getSettings().setSupportZoom(true);
        if (Helper.isNetworkAvailable(this)) {
            // Uri.encode escapes the uuid so that reserved characters cannot split or end the
            // query string.
            news_detail_webView.loadUrl("http://app.vehicle.example/newsLetter_showNewsLetterDetail.action?data=" + Uri.encode(news_uuid));
        } else {
            mErrorLayout.setVisibility(View.VISIBLE);

        }
        news_detail_webView.setWebChromeClient(new WebChromeClient() {
                                                   @Override
                                                   public void onProgressChanged(WebView view, int newProgress) {
                                                       // The layout is hidden only at exactly 100, so a
                                                       // partially loaded page keeps the progress indicator
                                                       // on screen.
                                                       if (newProgress == 100) {
                                                           mProgressBarLayout.setVisibility(View.GONE);
                                                       }
                                                   }
                                               }
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items added means the menu shows no entries of its own.
        return true;
    }

}
