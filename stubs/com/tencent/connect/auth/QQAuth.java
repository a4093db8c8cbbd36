// Stand-in for the Tencent QQ SDK (com.tencent): the session of an app id (shared with Tencent.login).
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
	private final QQToken token;

	private QQAuth(String appId) {
		token = QQToken.forApp(appId);
	}

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth(appId);
	}

	public boolean isSessionValid() {
		return token.getAccessToken() != null;
	}

	public QQToken getQQToken() {
		return token;
	}
}
