/*
 * Defines the print colour-count dictionary, registering codes 1 to 6 for one to six colours and
 * code 9 for other through the inherited put.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 印色数
 */
public class PrintColorCount extends DictGroup {
    /**
     * [1] 单色
     * [2] 双色
     * [3] 三色
     * [4] 四色
     * [5] 五色
     * [6] 六色
     * [9] 其他
     */
    public PrintColorCount() {
        put("1", "单色");
        put("2", "双色");
        put("3", "三色");
        put("4", "四色");
        put("5", "五色");
        put("6", "六色");
        put("9", "其他");
    }
}
