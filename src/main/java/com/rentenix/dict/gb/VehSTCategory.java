/*
 * Maps two-digit dealer business category codes to Chinese labels on construction.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 销售商业务类别
 */
public class VehSTCategory extends DictGroup {	
	public VehSTCategory() {
		put("01", "报废机动车回收拆解");
		put("02", "汽车修理");
		put("03", "摩托车修理");
		put("04", "特种车辆修理");
		put("05", "机动车配件");
		put("06", "汽车美容");
		put("07", "停车场");
		// Code 99 is the catch-all, after codes 01 to 07.
		put("99", "其他");
	}
}
