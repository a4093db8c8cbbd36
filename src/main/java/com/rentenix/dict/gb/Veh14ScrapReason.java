/*
 * Maps deregistration reason codes to labels such as scrapped, destroyed or not used in the
 * country, with Z for other.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 报废原因字典项定义类
 */
public class Veh14ScrapReason extends DictGroup {
    public Veh14ScrapReason() {
        put("A","报废");
        put("B","灭失");
        put("C","不在境内使用");
        put("D","假资料领取牌证");
        put("E","自动注销");
        put("Z","其他");
    }
}
