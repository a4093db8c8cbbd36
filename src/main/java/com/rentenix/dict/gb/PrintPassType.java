/*
 * Defines the dictionary of approval document types for print jobs, registering two-digit codes
 * against their labels through the inherited put in its constructor.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 审批文件类型
 */
public class PrintPassType extends DictGroup {
    /* [01] 主管部门批文、证明
       [11] 印刷委托书
       [12] 报纸出版许可证
       [13] 出版行政部门准印证
       [21] 商标注册证
       [22] 注册商标使用许可合同
       [23] 营业执照
       [24] 广告经营整个证明
       [31] 委托印刷证明
       [32] 公安部门准印证
       [99] 其他 */
    public PrintPassType() {
        // Codes are zero-padded two-character strings, so callers must look up "01" rather than
        // "1", since only the padded string is registered.
        put("01", "主管部门批文、证明");
        put("11", "印刷委托书");
        put("12", "报纸出版许可证");
        put("13", "出版行政部门准印证");
        put("21", "商标注册证");
        put("22", "注册商标使用许可合同");
        put("23", "营业执照");
        put("24", "广告经营整个证明");
        put("31", "委托印刷证明");
        put("32", "公安部门准印证");
        put("99", "其他");
    }
}
