/*
 * Runs a Weibo OAuth2 login inside a WebView and returns the resulting user profile to the calling
 * activity. onCreate loads the authorize page when the network is up and shows the error layout
 * otherwise. The WebViewClient watches for the redirect to default.html, takes the authorization
 * code from it and passes it to fetchTokenAsync. That method exchanges the code for a token and
 * then requests the user's profile. The profile is packed into a UserLoginApiBean and handed back
 * through setResult with code 1, and the activity finishes. The back key walks the WebView history
 * first.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.dorrelix.api.request.UserLoginApiBean;
import com.rentenix.android.BaseActivity;
import com.rentenix.android.utils.Helper;
import com.rentenix.utils.JsonHelper;
import com.rentenix.vehicle.data.DataUser;
import com.rentenix.vehicle.thirdPartyUtil.WeiBoBaseReqListener;
import com.rentenix.vehicle.thirdPartyUtil.WeiBoUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.WeiboParameters;

public class Login3rdPartyWeiboActivity extends BaseActivity {
	private WebView mWebView;
	private LinearLayout mProBarLayout;
	private ProgressBar mProgressBar;
	private LinearLayout mErrorLayout;
	/**
	 * Authorization code cut from the redirect URL; it is set just before the token exchange
	 * starts.
	 */
	private String mCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sina_login);
		setActionBarTitle("新浪微博登录");
		mWebView = (WebView) findViewById(R.id.webView1);
		mProBarLayout = (LinearLayout) findViewById(R.id.progressbar_layout);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
		mErrorLayout = (LinearLayout) findViewById(R.id.errorLayout);
		// JavaScript is turned on before any page loads, so the authorize page can run its
		// scripts.
		mWebView.getSettings().setJavaScriptEnabled(true);
		if (Helper.isNetworkAvailable(Login3rdPartyWeiboActivity.this)) {
			mWebView.loadUrl("https://api.weibo.com/oauth2/authorize?client_id=YOUR_WEIBO_APP_KEY&response_type=code&redirect_uri=https://api.weibo.com/oauth2/default.html&display=mobile");
			Log.e("sina",
					"https://api.weibo.com/oauth2/authorize?client_id=YOUR_WEIBO_APP_KEY&response_type=code&redirect_uri=https://api.weibo.com/oauth2/default.html&display=mobile");
		} else {
			// Offline: the web view and spinner are hidden and the error layout is shown; the
			// clients below are still attached, but nothing is loaded.
			mWebView.setVisibility(View.GONE);
			mProBarLayout.setVisibility(View.GONE);
			mErrorLayout.setVisibility(View.VISIBLE);
		}

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("url", url);
				// Only the redirect back to default.html carries the code; every other URL is
				// loaded in this same view under the registration title.
				if (url.startsWith("https://api.weibo.com/oauth2/default.html?")) {
					mProBarLayout.setVisibility(View.VISIBLE);
					// Takes the text after the first '=': for example .../default.html?code=abc123
					// gives abc123.
					mCode = url.split("=")[1];
					fetchTokenAsync(mCode);
				} else {
					mWebView.removeAllViews();
					mWebView.loadUrl(url);
					setActionBarTitle("新浪注册");
				}

				// Returning true tells the WebView that this method has handled the URL itself.
				return true;
			}
		});
		
		
		// 设置setWebChromeClient对象
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // The spinner layout stays visible until a page reports 100 percent.
                if (newProgress == 100) {
                    mProBarLayout.setVisibility(View.GONE);
                }
            }

        });

	}

	/**
	 * Makes two chained async calls. The code is POSTed to the access_token endpoint, and the uid
	 * and token are read from the JSON reply. The token is then used to fetch that uid's profile,
	 * and the inner callback builds the result and closes the activity.
	 */
	public void fetchTokenAsync(String authCode) {
		WeiboParameters requestParams = new WeiboParameters();
		requestParams.put("code", authCode);

		WeiBoUtil weiBoUtil = new WeiBoUtil();
		weiBoUtil.requestAsyncNotWithAccess("https://api.weibo.com/oauth2/access_token", requestParams,
				"POST", new WeiBoBaseReqListener() {
					@Override
					public void doComplete(final String jsonStr) {
						JSONObject jSon = JsonHelper
								.JsonStr2JsonObject(jsonStr);
						final String reg_weibo_openId = jSon
								.getString("uid");

						final WeiBoUtil weiBoUtil = new WeiBoUtil(
								Oauth2AccessToken
										.parseAccessToken(jsonStr));
						weiBoUtil.getUserInfoRequestAsync(
								Long.parseLong(reg_weibo_openId),
								new WeiBoBaseReqListener(
										Login3rdPartyWeiboActivity.this) {
									@Override
									public void doComplete(String jsonStr) {
										UserLoginApiBean userLoginApiBean = new UserLoginApiBean();
										DataUser dataUser = new DataUser();

										JSONObject jo = JsonHelper
												.JsonStr2JsonObject(jsonStr);
										// Only login type 2, nickname, avatar URL and Weibo uid
										// are filled in; the other DataUser fields keep their
										// defaults.
										dataUser.setLogin_Type(2);
										dataUser.setNickname(jo
												.getString("screen_name"));
										dataUser.setHeadImageURL(jo
												.getString("profile_image_url"));
										dataUser.setReg_weibo_openId(reg_weibo_openId);

										userLoginApiBean
												.setDataUser(dataUser);
										Intent data = new Intent();
										data.putExtra("userLoginApiBean",
												userLoginApiBean);
										// The caller receives result code 1, with the bean under
										// the extra key userLoginApiBean.
										setResult(1, data);

										finish();
									}
								});

					}
				});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back first steps through WebView history, for example from the registration page to the
		// login page; the activity handles the key only when no history is left.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
