/*
 * Base Weibo request callback. A successful response goes to doComplete, which does nothing unless
 * a subclass overrides it. An error message is parsed into one readable line and shown as a toast
 * using the constructor's context.
 */
package com.rentenix.vehicle.thirdPartyUtil;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.rentenix.android.utils.ViewHelper;
import com.rentenix.utils.JsonHelper;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class WeiBoBaseReqListener implements RequestListener {

	private Context context;

	/**
	 * constructor
	 */
	public WeiBoBaseReqListener() {
	}

	public WeiBoBaseReqListener(Context context) {
		this.context = context;
	}

	@Override
	public void onComplete(String response) {
		doComplete(response);
	}

	public void doComplete(String response) {
	}

	@Override
	public void onWeiboException(WeiboException e) {
		ViewHelper.toastMessage(context, parse(e.getMessage()));
	}
	
	public String parse(String error) {
		// A null or empty message gives null rather than the formatted line.
		if (TextUtils.isEmpty(error)) {
			return null;
		}
		String error_type = null;
		String error_code = null;
		String request = null;
		try {
			JSONObject obj = JsonHelper.JsonStr2JsonObject(error); 
			error_type = obj.getString("error");
			error_code = obj.getString("error_code");
			request = obj.getString("request");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "error: " + error_type + ", error_code: " + error_code + ", request: " + request;
	}
}
