package com.dorrelix.api.response;

import java.io.Serializable;

/**
 * 接口返回信息的基类
 *
 */
public class ApiRespBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean ret;

	public int error_code;

	public String error_desc;

}
