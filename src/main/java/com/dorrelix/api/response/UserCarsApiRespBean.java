/*
 * Response that holds the list of car detail records belonging to a user, through a getter and
 * setter.
 */
package com.dorrelix.api.response;

import com.rentenix.vehicle.data.DataCarDetail;

import java.util.List;

public class UserCarsApiRespBean extends ApiRespBean {
	
	private List<DataCarDetail> userCarsList;

	public List<DataCarDetail> getUserCarsList() {
		return userCarsList;
	}

	public void setUserCarsList(List<DataCarDetail> userCarsList) {
		this.userCarsList = userCarsList;
	}

}
