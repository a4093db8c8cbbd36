/*
 * Response that carries the user record returned after a login.
 */
package com.dorrelix.api.response;

import com.rentenix.vehicle.data.DataUser;

/**
 * 用户登录返回信息
 *
 */
public class UserLoginApiRespBean extends ApiRespBean {

	private DataUser dataUser;

	public DataUser getDataUser() {
		return dataUser;
	}

	public void setDataUser(DataUser dataUser) {
		this.dataUser = dataUser;
	}

}
