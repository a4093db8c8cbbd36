/*
 * Maps one-digit sex codes: 1 male, 2 female, with 0 and 9 for unknown or unstated.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

public class PesSex extends DictGroup {
    public PesSex() {
        put("0", "末知的性别");
        put("1", "男");
        put("2", "女");
        put("9", "末说明的性别");
    }
}
