/*
 * Supplies two fixed dictionaries in the packed key:value@ format that DictGroupMemory parses.
 */
package com.rentenix.utils.dict;

public class DictGroupMemoryUCar extends DictGroupMemory {

	@Override
	public void loadDictValues() {
		mDictValues.put("CheDiPan", "0:非承载式底盘@1: 承载式底盘");
		mDictValues.put("DaDengType", "0:卤素灯泡 @1:高亮灯泡 @2:疝气灯泡");
	}
}
