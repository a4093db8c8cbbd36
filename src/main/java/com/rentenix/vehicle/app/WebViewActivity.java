/*
 * Shows a web page whose address comes from the launching intent's "url" extra, with JavaScript
 * on, a progress bar driven by load progress, and a share button. onCreate wires the views, the
 * Frontia social-share client and the fixed share content. onResume then loads the page through
 * reload, so each return to the screen loads the URL again whenever it is non-empty. setUrl swaps
 * the address and re-arms a one-time history clear, which the chrome client performs when progress
 * reaches 100. Downloads go to another app through an ACTION_VIEW intent, and the share dialog is
 * built on the first tap and reused.
 */
package com.rentenix.vehicle.app;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.rentenix.android.BaseActivity;
import com.rentenix.vehicle.thirdPartyUtil.ShareItemListener;
import com.rentenix.vehicle.thirdPartyUtil.ShareUtils;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Page address, set from the intent extra in onCreate or by setUrl; reload uses it only when
	 * it is non-empty.
	 */
	private String url;
	private WebView mwebView;
	private LinearLayout mbackBTN;
	private LinearLayout mshareNewsBTN;
	private ProgressBar viewContentProgress;
	/**
	 * Stays true until the first load after creation or setUrl completes; the progress callback
	 * then clears back history once and sets it false, so Back history starts from that page.
	 */
	private boolean resetHistory = true;
	private FrontiaSocialShare mSocialShare;
	/**
	 * Share payload built once in onCreate; every share target gets the same title, text, link and
	 * image, not the page being viewed.
	 */
	private FrontiaSocialShareContent mImageContent = new FrontiaSocialShareContent();
	/**
	 * Created on the first share tap and kept for later taps.
	 */
	private Dialog shareDialog = null;
	private ShareItemListener shareItemListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewactivity);
		setActionBarTitle("新闻百科");
		// getExtras() returns null when the intent carries no extras, so this activity must be
		// started with a "url" extra.
		url = getIntent().getExtras().getString("url");
		mwebView = (WebView) findViewById(R.id.webview);
		viewContentProgress = (ProgressBar) findViewById(R.id.progress);
		mbackBTN = (LinearLayout) findViewById(R.id.backHome);
		mbackBTN.setOnClickListener(this);
		mshareNewsBTN = (LinearLayout) findViewById(R.id.share_news);
		mshareNewsBTN.setOnClickListener(this);
		mwebView.getSettings().setJavaScriptEnabled(true);
		
		// The share client needs the activity as context and a client id for each target before
		// share is called in onClick.
		mSocialShare = Frontia.getSocialShare();
		
		mSocialShare.setContext(this);
		
		mSocialShare.setClientId(FrontiaAuthorization.MediaType.QZONE.toString(),
				"YOUR_QZONE_CLIENT_ID");
		
		mSocialShare.setClientId(FrontiaAuthorization.MediaType.QQFRIEND.toString(),
				"YOUR_QQFRIEND_CLIENT_ID");
		mSocialShare.setClientName(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "汽车云助手");

		
		mSocialShare.setClientId(FrontiaAuthorization.MediaType.SINAWEIBO.toString(),
				"YOUR_SINAWEIBO_CLIENT_ID");
		mImageContent.setTitle("汽车云助手");
		mImageContent.setContent("欢迎使用汽车云助手");
		mImageContent.setLinkUrl("http://downloads.example/illegal_1.2.apk");
		mImageContent.setImageUri(Uri
		.parse("http://downloads.example/images/user_face/partner_logo.png"));
		//加载嵌入的页面
		mwebView.setWebViewClient(new WebViewClient() {
								public boolean shouldOverrideUrlLoading(
										WebView view, String url) {
									return super.shouldOverrideUrlLoading(
											view, url);
								}
		});
		//解析网页的时候，更新
		mwebView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				viewContentProgress.setProgress(newProgress);
				viewContentProgress
						.setVisibility(newProgress == 100 ? View.GONE
								: View.VISIBLE);
				// Progress 100 arrives on every finished load, but history is cleared only on the
				// first one after resetHistory is set; after setUrl, for example, the old page's
				// entries are dropped once.
				if (newProgress == 100 && resetHistory) {
					mwebView.clearHistory();
					resetHistory = false;
				}
			}
		});
		
		mwebView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Files the page tries to download are opened by whichever app handles the URL
				// instead of being saved here.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this is where the page is first loaded.
		reload();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Stops any load in progress and re-arms the history clear; it does not load the new URL,
	 * which happens on the next reload or onResume.
	 */
	public void setUrl(String url) {
		this.url = url;
		if (mwebView != null) {
			mwebView.stopLoading();
		}
		resetHistory = true;
	}
	
	public void reload() {
		if (!TextUtils.isEmpty(url)) {
			mwebView.loadUrl(url);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backHome:
			finish();

			break;
		case R.id.share_news:
			// The dialog and its listener are built only once; later taps just show the same
			// dialog.
			if (shareDialog == null) {
				shareItemListener = new ShareItemListener();
				shareDialog = ShareUtils.getShareDialog(this, shareItemListener);
				shareItemListener
						.setDialog(
								shareDialog,
								new ShareItemListener.OnGridItemClickListener() {
									@Override
									public void onGridItemClickListener(
											final Dialog dialog, int position) {
										// Grid positions 0, 3 and 4 map to Sina Weibo, QQ friend
										// and Qzone; any other position only closes the dialog.
										if (position == 0) {
											mSocialShare.share(mImageContent,
													FrontiaAuthorization.MediaType.SINAWEIBO
															.toString(),
													new ShareListener());
										} else if (position == 3) {
											mSocialShare.share(mImageContent,
													FrontiaAuthorization.MediaType.QQFRIEND
															.toString(),
													new ShareListener());
										} else if (position == 4) {
											mSocialShare.share(mImageContent,
													FrontiaAuthorization.MediaType.QZONE
															.toString(),
													new ShareListener());
										}
										dialog.dismiss();
									}
								});
			}
			shareDialog.show();
			break;

		default:
			break;
		}
	}

	/**
	 * Only logs the share outcome under the tag "Test"; nothing is shown to the user.
	 */
	private class ShareListener implements FrontiaSocialShareListener {

		@Override
		public void onSuccess() {
			Log.d("Test", "share success");
		}

		@Override
		public void onFailure(int errCode, String errMsg) {
			Log.d("Test", "share errCode "+errCode);
		}

		@Override
		public void onCancel() {
			Log.d("Test", "cancel ");
		}

	}

}
