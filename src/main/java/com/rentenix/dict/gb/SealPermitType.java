package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 批单类型
 <pre>
 [1]:申刻新印章
 [2]:已有印章变更
 </pre>
 */
public class SealPermitType extends DictGroup {
    public SealPermitType() {
        put("1", "申刻新印章");
        put("2", "已有印章变更");
    }
}
