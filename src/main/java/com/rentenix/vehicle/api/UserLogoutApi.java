/*
 * Logout request carrying only user_uuid to userLogout.do, answered by a plain DataApiResult.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;

public class UserLogoutApi extends DataApi {

	public String user_uuid;

	@Override
	public String apiUri() {
		return "userLogout.do";
	}

	@Override
	public DataApiResult createApiResult() {
		return new DataApiResult();
	}

}
