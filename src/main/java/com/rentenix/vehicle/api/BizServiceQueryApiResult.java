/*
 * Reply to BizServiceQueryApi holding one DataBizServiceDetail; the no-argument constructor only
 * calls the DataApiResult constructor.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataBizServiceDetail;

public class BizServiceQueryApiResult extends DataApiResult {
	
	private static final long serialVersionUID = 3917201164798493516L;
	
	public DataBizServiceDetail dataBizServiceDetail;

	public BizServiceQueryApiResult() {
		super();
	}

}
