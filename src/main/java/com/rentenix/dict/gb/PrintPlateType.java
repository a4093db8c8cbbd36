/*
 * Defines the print plate-type dictionary, registering codes 1 to 4 and 9 for other with their
 * labels in the constructor.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

public class PrintPlateType extends DictGroup {
    /* [1] 阳图片
       [2] 树脂版
       [3] 铜版
       [4] 锌版
       [9] 其他 */
    public PrintPlateType() {
        put("1", "阳图片");
        put("2", "树脂版");
        put("3", "铜版");
        put("4", "锌版");
        put("9", "其他");
    }
}
