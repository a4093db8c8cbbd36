/*
 * Defines the seal-type dictionary, whose entries come from loadDictGroupFromXML under the key
 * "gb.SealType".
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroupXML;

/**
 * [SEd]:原拟印章类型
 */
public class SealType extends DictGroupXML {
	public SealType() {
		loadDictGroupFromXML(this, "gb.SealType");
	}
}
