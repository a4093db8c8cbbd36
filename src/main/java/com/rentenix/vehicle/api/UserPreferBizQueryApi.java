/*
 * Request with an auth code and a user UUID for UserPreferBiz_query.action; the business list
 * comes back in a UserPreferBizQueryApiResult as DataBizBase entries.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;

public class UserPreferBizQueryApi extends DataApi {

	private static final long serialVersionUID = 7584682136727756121L;
	
	public String authCode;
	public String userUUID;

	public UserPreferBizQueryApi() {
		super();
	}

	@Override
	public UserPreferBizQueryApiResult createApiResult() {
		return new UserPreferBizQueryApiResult();
	}

	@Override
	public String apiUri() {
		return "UserPreferBiz_query.action";
	}

}
