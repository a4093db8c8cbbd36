/*
 * Maps three-digit collision position codes to Chinese labels on construction.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 交通事故位置
 */
public class VehAccidentLoc extends DictGroup {
	
	/**
	 * Codes 901 to 912 circle the vehicle from the front, along the left side and the rear, then
	 * up the right side.
	 */
	public VehAccidentLoc() {		
		put("901", "正前方");
		put("902", "左前方");
		put("903", "左侧偏前");
		put("904", "左侧中间");
		put("905", "左侧偏后");
		put("906", "左后方");
		put("907", "正后方");
		put("908", "右后方");
		put("909", "右侧偏后");
		put("910", "右侧中间");
		put("911", "右侧偏前");
		put("912", "右前方");				
	}
}
