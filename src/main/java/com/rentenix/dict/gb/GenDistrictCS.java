/*
 * Has no inline entries; the constructor fills it by calling loadDictGroupFromXML with key
 * gb.GenDistrictCS.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroupXML;

/**
 * 长沙市及相邻地区区域代码表，DictXML类
 *
 */
public class GenDistrictCS extends DictGroupXML {
    public GenDistrictCS() { loadDictGroupFromXML(this,"gb.GenDistrictCS");}
}
