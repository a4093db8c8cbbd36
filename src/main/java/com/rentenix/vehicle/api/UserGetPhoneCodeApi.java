/*
 * Phone code request holding strPhone and an int request_type; its endpoint ends in .form, unlike
 * the .do and .action paths elsewhere.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;

public class UserGetPhoneCodeApi extends DataApi {
	
	private static final long serialVersionUID = -971866631018183313L;
	
	public String strPhone;
	public int request_type;

	@Override
	public String apiUri() {
		return "UserGetPhoneCodeApi.form";
	}

	@Override
	public DataApiResult createApiResult() {
		return new DataApiResult();
	}

}
