// Stand-in for the Tencent QQ SDK (com.tencent) and the QQ sign-in service behind it: login() signs in at
// once as the open id of the system property "stub.qq.openid" (default qq-openid-0001) and hands back
// {"openid","access_token","expires_in"} on the main looper; the token is shared with QQAuth of the same app id.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
	private final QQToken token;

	private Tencent(String appId) {
		token = QQToken.forApp(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSessionValid() {
		return token.getAccessToken() != null;
	}

	public QQToken getQQToken() {
		return token;
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		token.signIn(System.getProperty("stub.qq.openid", "qq-openid-0001"), "qq-" + UUID.randomUUID());
		final JSONObject out = new JSONObject();
		try {
			out.put("openid", token.getOpenId());
			out.put("access_token", token.getAccessToken());
			out.put("expires_in", 7776000);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(out);
			}
		});
		return 0;
	}
}
