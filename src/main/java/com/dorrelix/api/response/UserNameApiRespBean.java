package com.dorrelix.api.response;

/**
 * 用户昵称修改返回信息
 *
 */
public class UserNameApiRespBean extends ApiRespBean {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
