/*
 * Login request holding an int login_type, third-party login data, and a phone number with its
 * code, for userLogin.do.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.Data3rdPartyLogin;

public class UserLoginApi extends DataApi {

	private static final long serialVersionUID = -5442522784559999455L;
	
	public int login_type;
	
	public Data3rdPartyLogin data_3rd_login;
	
	public String reg_phone;
	public String reg_phone_code; 

	@Override
	public String apiUri() {
		return "userLogin.do";
	}

	@Override
	public DataApiResult createApiResult() {
		// The declared return type is DataApiResult, so callers must cast to UserLoginApiResult to
		// reach user.
		return new UserLoginApiResult();
	}

}
