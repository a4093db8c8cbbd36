/*
 * Login reply holding one DataUser; the public field and its getter and setter all refer to the
 * same object, and TesterApi uses the accessors.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataUser;

public class UserLoginApiResult extends DataApiResult {

	private static final long serialVersionUID = 8994776179431359426L;
	
	public DataUser user;

	public UserLoginApiResult() {
		super();
	}

	public DataUser getUser() {
		return user;
	}

	public void setUser(DataUser user) {
		this.user = user;
	}
	

}
