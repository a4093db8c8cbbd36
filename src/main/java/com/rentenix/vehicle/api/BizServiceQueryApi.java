/*
 * Query request naming a business service by an int id and a business UUID, with its detail
 * expected in a BizServiceQueryApiResult.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;

public class BizServiceQueryApi extends DataApi {
	
	private static final long serialVersionUID = 823639207878615188L;
	
	public int bizServiceId;
	public String bizUUID;

	public BizServiceQueryApi() {
		super();
	}

	@Override
	public BizServiceQueryApiResult createApiResult() {
		return new BizServiceQueryApiResult();
	}

	@Override
	public String apiUri() {
		return "";
	}

}
