/*
 * Maps one-digit codes to marital status: unmarried, married, widowed and divorced, with 9 for
 * other.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

public class PesMarriage extends DictGroup {
    public PesMarriage() {
        put("1", "未婚");
        put("2", "已婚");
        put("3", "丧偶");
        put("4", "离婚");
        put("9", "其他");
    }
}
