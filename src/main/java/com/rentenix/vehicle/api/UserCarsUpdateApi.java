/*
 * Request sending a whole list of DataCarDetail to userCarsUpdate.do; the request field is
 * myCarList, while the reply's field is userCarsList.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.vehicle.data.DataCarDetail;

import java.util.List;

public class UserCarsUpdateApi extends DataApi {
	
	private static final long serialVersionUID = 9121280123401612795L;
	
	public List<DataCarDetail> myCarList;

	@Override
	public UserCarsUpdateApiResult createApiResult() {
		return new UserCarsUpdateApiResult();
	}

	@Override
	public String apiUri() {
		return "userCarsUpdate.do";
	}

}
