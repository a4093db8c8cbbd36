/*
 * Request with an auth code, a user UUID and a business UUID for UserPreferBiz_save.action; its
 * reply is a plain DataApiResult, and the constructor only calls the DataApi constructor.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;

public class UserPreferBizAddApi extends DataApi {

	private static final long serialVersionUID = -1700435481270916541L;
	
	public String authCode;
	public String userUUID;
	public String bizUUID;

	public UserPreferBizAddApi() {
		super();
	}

	@Override
	public DataApiResult createApiResult() {
		return new DataApiResult();
	}

	@Override
	public String apiUri() {
		return "UserPreferBiz_save.action";
	}

}
