/*
 * Wraps fastjson to convert between objects and JSON text; Object2JsonStr writes class names,
 * while Object2HttpJsonStr uses plain output.
 */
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
		// WriteClassName embeds the runtime type name in the output, so a reader can rebuild the
		// concrete class.
		SerializerFeature[] featureArr = { SerializerFeature.WriteClassName };

		return JSON.toJSONString(obj, featureArr);
	}

	/**
	 * JsonStr转Object
	 */
	public static <T> T HttpJsonStr2Object(String strJson, Class<?> clazz) {
		// Null or whitespace-only input returns null instead of parsing; the cast to T is
		// unchecked, so a mismatched target type fails only where the result is used.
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
		return JSON.parse(strJson);
	}

	/**
	 * JsonStr转简单的JsonObject
	 */
	public static JSONObject JsonStr2JsonObject(String strJson) {
		return JSON.parseObject(strJson);
	}
}
