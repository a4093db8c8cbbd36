/*
 * Defines the seal subcategory dictionary, whose entries come from loadDictGroupFromXML under the
 * key "gb.SealTypeDetail".
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroupXML;

/**
 * [SEe]:印章分类细分
 */
public class SealTypeDetail extends DictGroupXML {
	public SealTypeDetail() {
		loadDictGroupFromXML(this, "gb.SealTypeDetail");
	}
}
