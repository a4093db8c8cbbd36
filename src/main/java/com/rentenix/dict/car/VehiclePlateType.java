/*
 * Maps two-digit plate type codes to descriptions; the zero-padded keys keep TreeMap order
 * numeric.
 */
package com.rentenix.dict.car;

import com.rentenix.dict.DictGroup;

public class VehiclePlateType  extends DictGroup {

	private static final long serialVersionUID = -1562844628052717018L;

	public VehiclePlateType() {
		super();
		put("01", "大型汽车（黄底黑字）");
		put("02", "小型汽车（蓝底白字）");
		put("15", "挂车号牌（黄底黑字黑框线）");
		put("16", "教练汽车号牌（黄底黑字黑框线）");		
	}

}
