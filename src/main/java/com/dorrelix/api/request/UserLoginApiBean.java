/*
 * Carries a single user record and can be serialized with standard Java serialization.
 */
package com.dorrelix.api.request;

import com.rentenix.vehicle.data.DataUser;

import java.io.Serializable;

public class UserLoginApiBean implements Serializable {
	
	/**
	 * Fixed serial version, so stored instances stay readable while this number is unchanged.
	 */
	private static final long serialVersionUID = 6008521681696771329L;
	
	private DataUser dataUser;
	
	public DataUser getDataUser() {
		return dataUser;
	}

	public void setDataUser(DataUser dataUser) {
		this.dataUser = dataUser;
	}

}
