/*
 * Reply to UserCarsUpdateApi carrying the user's cars as a DataCarDetail list, null until
 * assigned.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataCarDetail;

import java.util.List;

public class UserCarsUpdateApiResult extends DataApiResult {

	private static final long serialVersionUID = 7676229658772159292L;
	
	public List<DataCarDetail> userCarsList;

}
