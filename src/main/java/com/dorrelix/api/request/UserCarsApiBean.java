/*
 * Holds a list of car detail records in one field, which a plain getter and setter pair reads and
 * replaces.
 */
package com.dorrelix.api.request;

import com.rentenix.vehicle.data.DataCarDetail;

import java.util.List;

public class UserCarsApiBean {
	
	private List<DataCarDetail> myCarList;
	
	public List<DataCarDetail> getMyCarList() {
		return myCarList;
	}

	public void setMyCarList(List<DataCarDetail> myCarList) {
		this.myCarList = myCarList;
	}

}
