/*
 * Request with the same authCode, userUUID and bizUUID fields as UserPreferBizAddApi, aimed at
 * UserPreferBiz_delete.action; the constructor only calls the DataApi constructor.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;

public class UserPreferBizDelApi extends DataApi {

	private static final long serialVersionUID = -1665483249563752208L;
	
	public String authCode;
	public String userUUID;
	public String bizUUID;

	public UserPreferBizDelApi() {
		super();
	}

	@Override
	public DataApiResult createApiResult() {
		return null;
	}

	@Override
	public String apiUri() {
		return "UserPreferBiz_delete.action";
	}

}
