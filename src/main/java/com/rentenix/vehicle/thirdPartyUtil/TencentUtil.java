/*
 * Keeps one shared QQ SDK session in static fields. init creates the Tencent and QQAuth instances,
 * and QQLogin starts a login with them. getOpenId and getUserInfo act only when ready() reports a
 * valid session with an open ID; otherwise they show a login prompt, and getOpenId returns null.
 */
package com.rentenix.vehicle.thirdPartyUtil;

import android.app.Activity;
import android.content.Context;

import com.rentenix.android.utils.ViewHelper;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class TencentUtil {
	public static Tencent mTencent = null;
	public static QQAuth mQQAuth = null;

	public static String getOpenId(Context context) {
		String ret = null;
		if (!ready())
			ViewHelper.toastMessage(context, "请先登录！");
		else
			ret = mTencent.getQQToken().getOpenId();
		return ret;
	}

	public static void getUserInfo(Context context, IUiListener listener) {
		if (!ready())
			ViewHelper.toastMessage(context, "请先登录！");
		else {
			new UserInfo(context, mTencent.getQQToken()).getUserInfo(listener);
		}
	}

	public static void init(Context context) {
		// The instances are recreated on any call made while no session is ready, not only on the
		// first call.
		if (!ready()) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
			mQQAuth = QQAuth
					.createInstance("YOUR_QQ_APP_ID", context);
		}
	}

	public static boolean ready() {
		return mTencent != null && mTencent.isSessionValid()
				&& mTencent.getQQToken().getOpenId() != null;
	}
	
	public static void QQLogin(final Context context, final IUiListener listener){
		// init must have run first, and the context is cast to Activity, so it has to be one.
		mTencent.login((Activity) context, "all", listener);
	}

}
