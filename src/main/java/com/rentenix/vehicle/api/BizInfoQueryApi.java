/*
 * Query request holding a business UUID and a business name for bizAction_query.action; its reply
 * is a BizInfoApiResult.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;

public class BizInfoQueryApi extends DataApi {

	private static final long serialVersionUID = -8411340400885147374L;
	
	public String mBizUUID;
	public String mBizName;

	@Override
	public String apiUri() {
		return "bizAction_query.action";
	}

	@Override
	public BizInfoApiResult createApiResult() {
		return new BizInfoApiResult();
	}

}
