/*
 * Reply to UserUpdateRegApi holding a DataUser in a public field, with no accessors.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataUser;

public class UserUpdateRegApiResult extends DataApiResult {
	
	private static final long serialVersionUID = -8378009119433900448L;
	
	public DataUser user;
}
