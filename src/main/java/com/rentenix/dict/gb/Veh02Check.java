/*
 * Defines the vehicle inspection-result dictionary with codes 1 to 4 and 9 for other.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * VEH02CHECK:是否检验
 */
public class Veh02Check extends DictGroup {
    public Veh02Check() {
        put("1", "合格");
        put("2", "延期");
        put("3", "委托检验");
        put("4", "不合格");
        put("9", "其他");
    }

}
