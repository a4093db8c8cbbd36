/*
 * Maps steering type codes: 1 steering wheel, 2 handlebar, 9 other.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 转向方式字典项定义类
 */
public class Veh16DirectionWay extends DictGroup {
    public Veh16DirectionWay() {
        put("1","方向盘");
        put("2","方向把");
        put("9","其他");

    }
}
