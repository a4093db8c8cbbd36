/*
 * Reply type shared by BizInfoModifyApi and BizInfoQueryApi, carrying one DataBizInfo record.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataBizInfo;

public class BizInfoApiResult extends DataApiResult {

	private static final long serialVersionUID = -8352474911772027404L;
	
	public DataBizInfo mDataBizInfo;
}
