// Stand-in for the Tencent QQ SDK (com.tencent): the signed-in user's token, one per app id.
package com.tencent.connect.auth;

import java.util.HashMap;
import java.util.Map;

public class QQToken {
	private static final Map<String, QQToken> byApp = new HashMap<String, QQToken>();
	private String openId, accessToken;

	public static synchronized QQToken forApp(String appId) {
		QQToken t = byApp.get(appId);
		if (t == null)
			byApp.put(appId, t = new QQToken());
		return t;
	}

	public void signIn(String openId, String accessToken) {
		this.openId = openId;
		this.accessToken = accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
