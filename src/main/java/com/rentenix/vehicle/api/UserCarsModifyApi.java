/*
 * Request carrying one DataCarDetail and an int mType to userCarsModify.do; its reply type,
 * UserCarsModifyApiResult, also holds one DataCarDetail.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.vehicle.data.DataCarDetail;

public class UserCarsModifyApi extends DataApi {

	private static final long serialVersionUID = -2387854371762628307L;
	
	public DataCarDetail myCar;
	public int mType;

	@Override
	public String apiUri() {
		return "userCarsModify.do";
	}

	@Override
	public UserCarsModifyApiResult createApiResult() {
		return new UserCarsModifyApiResult();
	}

}
