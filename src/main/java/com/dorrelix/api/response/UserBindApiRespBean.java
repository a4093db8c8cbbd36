/*
 * Response that carries the user record returned by a device binding call.
 */
package com.dorrelix.api.response;

import com.rentenix.vehicle.data.DataUser;

/**
 * 设备绑定通用结果
 *
 */
public class UserBindApiRespBean extends ApiRespBean {

	private DataUser dataUser;

	public DataUser getDataUser() {
		return dataUser;
	}

	public void setDataUser(DataUser dataUser) {
		this.dataUser = dataUser;
	}


}
