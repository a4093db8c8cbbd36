/*
 * Sends asynchronous Weibo API requests through AsyncWeiboRunner. requestAsync adds the stored
 * access token to the parameters. requestAsyncNotWithAccess adds the app's client credentials and
 * authorization-code grant fields instead. getUserInfoRequestAsync sets a uid and calls the
 * user-show URL looked up by READ_USER. Bad arguments are only logged, and nothing is sent.
 */
package com.rentenix.vehicle.thirdPartyUtil;

import android.text.TextUtils;
import android.util.SparseArray;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

public class WeiBoUtil {

	private static final String TAG = WeiBoUtil.class.getName();

	protected Oauth2AccessToken mAccessToken;

	public static final String API_SERVER = "https://api.weibo.com/2";

	public static final String KEY_ACCESS_TOKEN = "access_token";

	public static final String HTTPMETHOD_POST = "POST";
	public static final String HTTPMETHOD_GET = "GET";

	/** 读取用户信息 */
	public static final int READ_USER = 0;

	public static final String API_BASE_URL = API_SERVER + "/users";

	/**
	 * Maps API ids to full URLs; READ_USER resolves to API_BASE_URL followed by "/show.json".
	 */
	private static final SparseArray<String> sAPIList;

	static {
		sAPIList = new SparseArray<String>();
		sAPIList.put(READ_USER, API_BASE_URL + "/show.json");
	}

	public WeiBoUtil() {

	}

	public WeiBoUtil(Oauth2AccessToken accessToken) {
		this.mAccessToken = accessToken;
	}

	public void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
		// If any of these is missing, the method returns after logging, and the listener is never
		// called.
		if (null == mAccessToken || TextUtils.isEmpty(url) || null == params || TextUtils.isEmpty(httpMethod)
				|| null == listener) {
			LogUtil.e(TAG, "Argument error!");
			return;
		}
		// The token is added to the caller's own params object, which changes that object.
		params.put(KEY_ACCESS_TOKEN, mAccessToken.getToken());
		AsyncWeiboRunner.requestAsync(url, params, httpMethod, listener);
	}
	
	/**
	 * 不带access_token发起请求，附加应用的client_id、client_secret等授权参数
	 * @param url
	 * @param params
	 * @param httpMethod
	 * @param listener
	 */
	public void requestAsyncNotWithAccess(String url, WeiboParameters params, String httpMethod, RequestListener listener){
		if (TextUtils.isEmpty(url) || null == params || TextUtils.isEmpty(httpMethod)
				|| null == listener) {
			LogUtil.e(TAG, "Argument error!");
			return;
		}
		// These four fields make up an authorization-code token exchange; no access token is
		// added.
		params.put("client_id", "YOUR_WEIBO_APP_KEY");
		params.put("client_secret", "YOUR_WEIBO_APP_SECRET");
		params.put("grant_type", "authorization_code");
		params.put("redirect_uri", "https://api.weibo.com/oauth2/default.html");
		AsyncWeiboRunner.requestAsync(url, params, httpMethod, listener);
	}

	/**
	 * 获取用户信息请求
	 * 
	 * @param uid
	 *            用户id
	 * @param listener
	 *            完成回调
	 */
	public void getUserInfoRequestAsync(long uid, RequestListener listener) {
		WeiboParameters params = new WeiboParameters();
		params.put("uid", uid);
		// Runs through requestAsync, so nothing is sent unless an access token was given to the
		// constructor.
		requestAsync(sAPIList.get(READ_USER), params, HTTPMETHOD_GET, listener);
	}

	public boolean acceTokenIsValid() {
		return mAccessToken != null && mAccessToken.isSessionValid();
	}

}
