/*
 * Request that carries one DataBizInfo to bizAction_addBiz.do; its reply is a plain DataApiResult,
 * so no business record is typed on the answer.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataBizInfo;

public class BizInfoAddApi extends DataApi {

	private static final long serialVersionUID = 4328867806295827939L;
	
	public DataBizInfo mDataBizInfo;
	
	public BizInfoAddApi() {
		super();
	}

	@Override
	public String apiUri() {
		return "bizAction_addBiz.do";
	}

	@Override
	public DataApiResult createApiResult() {
		
		return new DataApiResult();
	}

}
