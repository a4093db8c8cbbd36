package com.rentenix.api;

import java.io.Serializable;

import com.alibaba.fastjson.JSON;

/**
 * API请求的基类，公有字段即请求的JSON内容
 */
public abstract class DataApi implements Serializable {

	private static final long serialVersionUID = 1L;

	public String auth_code;

	/** 请求的相对地址 */
	public abstract String apiUri();

	/** 生成对应的返回结果对象 */
	public abstract DataApiResult createApiResult();

	public String jonsGetStr() {
		return JSON.toJSONString(this);
	}
}
