/*
 * Has no inline entries; the constructor fills it by calling loadDictGroupFromXML with key
 * gb.OrgClassification.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroupXML;

public class OrgClassification extends DictGroupXML {
    private static final long serialVersionUID = 1816463308083150330L;

    public OrgClassification() { loadDictGroupFromXML(this,"gb.OrgClassification");}
}
