/*
 * Request sending a DataBizInfo to bizAction_modify.do, with a BizInfoApiResult as its reply,
 * which can hold one DataBizInfo.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.vehicle.data.DataBizInfo;

public class BizInfoModifyApi extends DataApi {

	private static final long serialVersionUID = -625912720897758423L;
	
	public DataBizInfo mDataBizInfo;

	@Override
	public String apiUri() {
		return "bizAction_modify.do";
	}

	@Override
	public BizInfoApiResult createApiResult() {
		return new BizInfoApiResult();
	}

}
