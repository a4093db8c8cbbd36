/*
 * Reply to UserLoginVerifyApi with one java.util.Date, preLoginTime, which stays null unless set.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApiResult;

import java.util.Date;

public class UserLoginVerifyApiResult extends DataApiResult {

	private static final long serialVersionUID = -6617288181293020640L;

	public UserLoginVerifyApiResult() {
		super();
	}
	
	public Date preLoginTime;

}
