/*
 * Maps single-letter registration category codes to their Chinese labels, which the constructor
 * enters through the inherited put.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 登记类别字典项定义类
 */
public class Veh06RegType extends DictGroup {
    public Veh06RegType() {
        put("A",    "注册登记");
        put("B",    "过户登记");
        put("C",    "转出登记");
        put("D",    "变更登记");
        put("E",    "抵押登记");
        put("F",    "停驶登记");
        put("G",    "注销登记");
        put("H",    "临时入境");
        put("I",    "转入登记");
        put("J",    "复驶登记");
        put("K",    "补换领牌证登记");
        put("L",    "补换领证书登记");
        put("M",    "更正");
        // Z is the catch-all for any other kind of registration.
        put("Z",    "其他");
    }

}
