/*
 * Baike news query request with two int type selectors and a baike_uuid; its reply object is a
 * BaikeDownApiResult holding the news list.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;

public class BaikeDownApi extends DataApi {
	private static final long serialVersionUID = -7622531484440208846L;
	
	public int mType_query;
	public int mType_baike;
	public String baike_uuid; 

	@Override
	public String apiUri() {
		return "baikeDownApi.do";
	}

	@Override
	public BaikeDownApiResult createApiResult() {
		return new BaikeDownApiResult();
	}
	
}
