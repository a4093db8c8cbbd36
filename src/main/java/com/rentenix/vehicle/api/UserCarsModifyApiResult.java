/*
 * Reply to UserCarsModifyApi, holding a single DataCarDetail in myCar.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataCarDetail;

public class UserCarsModifyApiResult extends DataApiResult {

	private static final long serialVersionUID = -6158071115739743620L;
	
	public DataCarDetail myCar;
}
