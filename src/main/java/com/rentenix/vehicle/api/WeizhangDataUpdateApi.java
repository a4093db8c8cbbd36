/*
 * Request carrying a list of DataBreakRules records to updateWeizhangData.do; the reply is a plain
 * DataApiResult, so only the base result fields come back.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataBreakRules;

import java.util.List;

public class WeizhangDataUpdateApi extends DataApi {
	
	private static final long serialVersionUID = -6607295628007720712L;
	
	public List<DataBreakRules> vehicleBRDList;

	@Override
	public String apiUri() {
		return "updateWeizhangData.do";
	}

	@Override
	public DataApiResult createApiResult() {
		return new DataApiResult();
	}
	
	

}
