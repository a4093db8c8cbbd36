/*
 * Maps production type letter codes to vehicle sources such as domestic, customs import,
 * confiscation or customs supervision.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 生产种类字典项定义类
 */
public class Veh12ProduceType extends DictGroup {
    public Veh12ProduceType() {
        put("A","国产");
        put("B","海关进口");
        put("C","公安没收");
        put("D","工商没收");
        put("E","海关没收");
        put("F","一车一证");
        put("G","海关监管");
        put("Z","其他");
    }
}
