// Stand-in for the Weibo SDK (com.sina.weibo.sdk): request parameters.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

public class WeiboParameters extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;

	public void put(String key, long value) {
		put(key, String.valueOf(value));
	}
}
