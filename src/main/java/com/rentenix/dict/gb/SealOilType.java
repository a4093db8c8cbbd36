/*
 * Defines the ink-oil type dictionary, whose entries come from loadDictGroupFromXML under the key
 * "gb.SealOilType".
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroupXML;

/**
 * [SEa]:印油类型
 */
public class SealOilType extends DictGroupXML {
	public SealOilType() {
		loadDictGroupFromXML(this, "gb.SealOilType");
	}
}
