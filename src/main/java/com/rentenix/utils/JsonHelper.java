package com.rentenix.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * fastjson 操作
 * 
 */
public class JsonHelper {
	/**
	 * Object转JsonStr
	 */
	public static String Object2JsonStr(Object obj) {
		SerializerFeature[] featureArr = { SerializerFeature.WriteClassName };

		String strJson = JSON.toJSONString(obj, featureArr);
		return strJson;
	}

	/**
	 * JsonStr转Object
	 */
	public static <T> T HttpJsonStr2Object(String strJson, Class<?> clazz) {
		return DionUtilString.isStrEmpty(strJson) ? null : (T) JSON.parseObject(strJson, clazz);
	}
	
	/**
	 * Object转HttpJsonStr
	 */
	public static String Object2HttpJsonStr(Object object) {
		return JSON.toJSONString(object);
	}
	
	/**
	 * JsonStr转Object
	 */
	public static Object JsonStr2Object(String strJson) {
		Object o = JSON.parse(strJson);
		return o;
	}

	/**
	 * JsonStr转简单的JsonObject
	 */
	public static JSONObject JsonStr2JsonObject(String strJson) {
		JSONObject obj = JSON.parseObject(strJson);
		return obj;
	}
}
