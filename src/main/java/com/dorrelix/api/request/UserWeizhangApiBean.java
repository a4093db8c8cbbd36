/*
 * Wraps a list of rule-break records in one field, exposed through a plain getter and setter.
 */
package com.dorrelix.api.request;

import com.rentenix.vehicle.data.DataBreakRules;

import java.util.List;

public class UserWeizhangApiBean {
	
	private List<DataBreakRules> weizhangList;
	
	public List<DataBreakRules> getWeizhangList() {
		return weizhangList;
	}

	public void setWeizhangList(List<DataBreakRules> weizhangList) {
		this.weizhangList = weizhangList;
	}
	
}
