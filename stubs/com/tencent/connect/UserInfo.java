// Stand-in for the Tencent QQ SDK (com.tencent): the signed-in user's profile, {"ret":0,"nickname",
// "figureurl_qq_1"}, nickname from the system property "stub.qq.name" (default QQ用户), on the main looper.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		final JSONObject out = new JSONObject();
		try {
			if (token.getAccessToken() != null) {
				out.put("ret", 0);
				out.put("nickname", System.getProperty("stub.qq.name", "QQ用户"));
				out.put("figureurl_qq_1", "http://q.qlogo.example/qqapp/" + token.getOpenId() + "/40.jpg");
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (out.length() > 0)
					listener.onComplete(out);
				else
					listener.onError(new UiError(100030, "not signed in", null));
			}
		});
	}
}
