// Stand-in for the Weibo SDK (com.sina.weibo.sdk) and the Weibo sign-in service behind it, answered in
// memory: oauth2/access_token turns any non-empty code into a token for the uid of the system property
// "stub.weibo.uid" (default 1000000001); 2/users/show.json gives that user's screen_name ("stub.weibo.name",
// default 微博用户) and profile_image_url. Answers reach the listener on the main looper.
package com.sina.weibo.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AsyncWeiboRunner {
	private static final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

	public static void requestAsync(String url, WeiboParameters params, String httpMethod, final RequestListener listener) {
		JSONObject out = new JSONObject();
		String path = url.replaceFirst("^https?://[^/]+", "");
		String uid = tokens.get(String.valueOf(params.get("access_token")));
		if (path.equals("/oauth2/access_token") && "POST".equals(httpMethod) && !isEmpty(params.get("code"))) {
			String token = "wb-" + UUID.randomUUID();
			uid = System.getProperty("stub.weibo.uid", "1000000001");
			tokens.put(token, uid);
			out.put("access_token", token);
			out.put("expires_in", "157679999");
			out.put("uid", uid);
		} else if (path.equals("/2/users/show.json") && uid != null && uid.equals(params.get("uid"))) {
			out.put("id", Long.parseLong(uid));
			out.put("screen_name", System.getProperty("stub.weibo.name", "微博用户"));
			out.put("profile_image_url", "http://tp.weibo.example/avatar/" + uid + ".jpg");
		} else {
			out.put("error", path.startsWith("/oauth2") ? "invalid_grant" : "invalid_access_token");
			out.put("error_code", path.startsWith("/oauth2") ? 21325 : 21332);
			out.put("request", path);
		}
		final String body = out.toJSONString();
		final boolean ok = !out.containsKey("error");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (ok)
					listener.onComplete(body);
				else
					listener.onWeiboException(new WeiboException(body));
			}
		});
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
