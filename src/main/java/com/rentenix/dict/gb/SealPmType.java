/*
 * Defines the dictionary of subject-qualification document types, registering three-digit codes
 * from 100 to 900, grouped by hundreds, against their labels in the constructor.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 主体资格材料类型
 */
public class SealPmType extends DictGroup {
    /* 100 企业营业执照
       110 身份证
       120 介绍信
       300 上级单位批文
       400 税务登记证
       510 民办非企业证书
       520 社会团体证书
       530 事业法人证书
       800 申刻材料
       900 其他材料 */
    public SealPmType() {
        put("100", "企业营业执照");
        put("110", "身份证");
        put("120", "介绍信");
        put("300", "上级单位批文");
        put("400", "税务登记证");
        put("510", "民办非企业证书");
        put("520", "社会团体证书");
        put("530", "事业法人证书");
        put("800", "申刻材料");
        put("900", "其他材料");
    }
}
