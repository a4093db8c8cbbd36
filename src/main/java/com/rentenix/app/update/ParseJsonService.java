package com.rentenix.app.update;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 解析服务器返回的版本信息，每个字段放入一个HashMap
 */
public class ParseJsonService {

	public HashMap<String, String> parseJson(String json) throws JSONException {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		JSONObject jsonObject = new JSONObject(json);
		Iterator<String> keys = jsonObject.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			hashMap.put(key, jsonObject.getString(key));
		}
		return hashMap;
	}
}
