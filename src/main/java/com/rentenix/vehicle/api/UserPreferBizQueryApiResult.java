/*
 * Reply to UserPreferBizQueryApi holding the businesses as DataBizBase entries in bizInfoList,
 * null until assigned.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataBizBase;

import java.util.List;

public class UserPreferBizQueryApiResult extends DataApiResult {
	
	private static final long serialVersionUID = 8732665615664166807L;

	public UserPreferBizQueryApiResult() {
		super();
	}
	
	public List<DataBizBase> bizInfoList;
}
