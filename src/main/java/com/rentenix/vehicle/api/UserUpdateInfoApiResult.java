/*
 * Reply to UserUpdateInfoApi holding one String, nickName, null until assigned.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApiResult;

public class UserUpdateInfoApiResult extends DataApiResult {

	private static final long serialVersionUID = -6218726825094991977L;
	
	public String nickName;
}
