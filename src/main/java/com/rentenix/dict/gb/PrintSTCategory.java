/*
 * Defines the dictionary of printing and replication enterprise categories, registering two-digit
 * codes 01 to 05 and 99 for other in its constructor.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

public class PrintSTCategory extends DictGroup {
    /* [01] 出版物印刷企业
       [02] 包装装潢印刷品印刷企业
       [03] 其他印刷品印刷企业
       [04] 磁带复制企业
       [05] 光盘刻企业
       [99] 其他 */
    public PrintSTCategory() {
        put("01", "出版物印刷企业");
        put("02", "包装装潢印刷品印刷企业");
        put("03", "其他印刷品印刷企业");
        put("04", "磁带复制企业");
        put("05", "光盘刻企业");
        put("99", "其他");
    }
}
