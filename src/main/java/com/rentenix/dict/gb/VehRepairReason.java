/*
 * Maps single-digit repair reason codes to Chinese labels on construction.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 维修原因
 */
public class VehRepairReason extends DictGroup {
	
	public VehRepairReason() {
		put("1", "一般保养、调校");
		put("2", "正常行驶造成的部件老化、磨损和报废");
		put("3", "交通事故");
		put("4", "其他事故");
		put("5", "顾客要求更换");
		// Code 9 is the catch-all, and codes 6 to 8 are not assigned.
		put("9", "其他原因");
	}
}
