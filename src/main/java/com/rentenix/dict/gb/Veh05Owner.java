/*
 * Maps motor vehicle owner codes to their labels: unit, individual or other.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 机动车所有人字典项定义类
 */
public class Veh05Owner extends DictGroup {
    public Veh05Owner() {
        put("1",    "单位");
        put("2",    "个人");
        put("9",    "其他");
    }
}
