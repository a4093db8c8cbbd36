/*
 * Request for one app usage record, carrying the app version, several device identifiers and an
 * int usage type code, with a plain DataApiResult as its reply.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;

public class AppUsageRecordApi extends DataApi {

	private static final long serialVersionUID = -580987185643873165L;
	
	public String appVesion;
	public String device_imei;
	public String device_bluetooth;
	public String device_ipv4;
	public String device_wlan_mac;
	public int appUsageType;

	@Override
	public String apiUri() {
		return "AppUsageRecordApi.do";
	}

	@Override
	public DataApiResult createApiResult() {
		return new DataApiResult();
	}
}
