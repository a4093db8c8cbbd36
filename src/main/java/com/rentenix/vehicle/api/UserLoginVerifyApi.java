/*
 * Request carrying a user UUID to UserLoginVerify.do, whose reply type, UserLoginVerifyApiResult,
 * holds the previous login time.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;

public class UserLoginVerifyApi extends DataApi {

	private static final long serialVersionUID = 2444239972693400748L;
	public String userUUid;
			
	public UserLoginVerifyApi() {
		super();
	}

	@Override
	public UserLoginVerifyApiResult createApiResult() {
		return new UserLoginVerifyApiResult();
	}

	@Override
	public String apiUri() {
		return "UserLoginVerify.do";
	}

}
