/*
 * Defines the dictionary of print source manuscript types, registering codes 1 to 8 plus 9 for
 * other in the constructor.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

public class PrintSource extends DictGroup {
    /* [1] 图像原稿
       [2] 反射原稿
       [3] 透射原稿
       [4] 连续调原稿
       [5] 线条原稿
       [6] 彩色正片原稿
       [7] 彩色负片原稿
       [8] 实物原稿
       [9] 其他 */
    public PrintSource() {
        // Entries are added only here, so each new instance starts with the same nine codes.
        put("1", "图像原稿");
        put("2", "反射原稿");
        put("3", "透射原稿");
        put("4", "连续调原稿");
        put("5", "线条原稿");
        put("6", "彩色正片原稿");
        put("7", "彩色负片原稿");
        put("8", "实物原稿");
        put("9", "其他");
    }
}
