/*
 * Maps three-digit codes to identity document types, from resident ID cards to passports, with 900
 * for other documents.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

public class PesCertType extends DictGroup{
    public PesCertType() {
        put("111", "居民身份证");
        put("112", "临时居民身份证");
        put("114", "军官证/士兵证");
        put("115", "武装警察警官证");
        put("414", "护照");
        put("900", "其他");
    }
}
