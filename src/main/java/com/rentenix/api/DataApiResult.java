package com.rentenix.api;

import java.io.Serializable;

import com.alibaba.fastjson.JSON;

/**
 * API返回结果的基类
 */
public class DataApiResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean ret;

	public int error_code;

	public String error_desc;

	public DataApiResult() {
	}

	/** 由JSON字符串生成本类型的新对象，字符串为空时返回null */
	public Object jsonSetByStr(String str) {
		if (str == null || str.length() == 0)
			return null;
		return JSON.parseObject(str, getClass());
	}

	public String jonsGetStr() {
		return JSON.toJSONString(this);
	}
}
