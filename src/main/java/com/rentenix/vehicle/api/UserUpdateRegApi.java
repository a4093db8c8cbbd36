/*
 * Request for userUpdateReg.do carrying third-party login data, a phone number with its code, an
 * int bound_type and a boolean requst_type; its reply, UserUpdateRegApiResult, holds a DataUser.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.vehicle.data.Data3rdPartyLogin;

public class UserUpdateRegApi extends DataApi {
	
	private static final long serialVersionUID = -3450342578874774555L;
	
	public Data3rdPartyLogin data3rdPartyLogin;
	public int bound_type;
	
	public String reg_phone;
	public String reg_phone_code;
	public boolean requst_type;
	
	@Override
	public String apiUri() {
		return "userUpdateReg.do";
	}

	@Override
	public UserUpdateRegApiResult createApiResult() {
		return new UserUpdateRegApiResult();
	}
}
