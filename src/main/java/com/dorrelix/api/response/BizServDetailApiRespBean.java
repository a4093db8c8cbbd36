/*
 * Response that carries one service detail record in a public field.
 */
package com.dorrelix.api.response;

import com.rentenix.vehicle.data.DataBizServiceDetail;

public class BizServDetailApiRespBean extends ApiRespBean {
	
	public DataBizServiceDetail dataBizServiceDetail;

}
