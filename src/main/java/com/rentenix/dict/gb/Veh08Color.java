/*
 * Maps body colour letter codes to colour names, from white through black, with Z for any other
 * colour.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 车身颜色字典项定义类
 */
public class Veh08Color extends DictGroup {
    public Veh08Color() {
        put("A","白");
        put("B","灰");
        put("C","黄");
        put("D","粉");
        put("E","红");
        put("F","紫");
        put("G","绿");
        put("H","蓝");
        put("I","棕");
        put("J","黑");
        put("Z","其他");

    }
}
