// Stand-in for the Weibo SDK (com.sina.weibo.sdk): an access token read from the token JSON.
package com.sina.weibo.sdk.auth;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class Oauth2AccessToken {
	private String token = "";
	private long expiresTime;

	/**
	 * Unlike the Weibo SDK's parser, this one drops uid and refresh_token.
	 */
	public static Oauth2AccessToken parseAccessToken(String json) {
		Oauth2AccessToken t = new Oauth2AccessToken();
		try {
			JSONObject o = JSON.parseObject(json);
			t.token = o.getString("access_token");
			t.expiresTime = System.currentTimeMillis() + o.getLongValue("expires_in") * 1000;
		} catch (Exception e) {
			return null;
		}
		return t;
	}

	public String getToken() {
		return token;
	}

	public boolean isSessionValid() {
		return token != null && !token.isEmpty() && expiresTime > System.currentTimeMillis();
	}
}
