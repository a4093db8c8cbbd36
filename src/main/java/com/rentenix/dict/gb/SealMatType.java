/*
 * Defines the seal material dictionary, whose entries come from loadDictGroupFromXML under the key
 * "gb.SealMatType".
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroupXML;

/**
 * 印章材料
 */
public class SealMatType extends DictGroupXML {
    public SealMatType() {
        loadDictGroupFromXML(this, "gb.SealMatType");
    }
}
