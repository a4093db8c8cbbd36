/*
 * Request carrying a name to userUpdateInfo.do; its reply, UserUpdateInfoApiResult, has a nickName
 * field.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;

public class UserUpdateInfoApi extends DataApi {
	
	private static final long serialVersionUID = -4927471651997382208L;
	
	public String name;
	@Override
	public String apiUri() {
		return "userUpdateInfo.do";
	}

	@Override
	public UserUpdateInfoApiResult createApiResult() {
		return new UserUpdateInfoApiResult();
	}

}
