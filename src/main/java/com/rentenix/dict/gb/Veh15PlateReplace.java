/*
 * Maps plate replacement reason codes to labels: destroyed, lost, damaged, never received, or Z
 * for other.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 号牌更换原因字典项定义类
 */
public class Veh15PlateReplace extends DictGroup {
    public Veh15PlateReplace() {
        put("A","灭失");
        put("B","丢失");
        put("C","损坏");
        put("D","未得到");
        put("Z","其他");
    }
}
