/*
 * Defines the seal enterprise-type dictionary, whose entries come from loadDictGroupFromXML under
 * the key "gb.sealFactory".
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroupXML;

/**
 * [SEcc]:企业类型
 */
public class SealFactory extends DictGroupXML {
	public SealFactory() {
		loadDictGroupFromXML(this, "gb.sealFactory");
	}
}
