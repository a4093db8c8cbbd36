/*
 * Defines the permit-status dictionary with twelve single-character codes, 0 to 9 then A and B,
 * registered in the constructor, and the nested PermitStatusEnum giving each code a named
 * constant. For several codes the enum's names use longer wording than the group's labels, such as
 * "批单已审批" against "已审批" for code 1, so the two should be matched on code values, not on labels.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 批单状态
 <pre>
 [0]:新批单
 [1]:批单已审批
 [2]:批单已承接
 [3]:批单已交付
 [4]:批单已报废
 [5]:批单已作废
 [6]:委托申报已提交
 [7]:委托申报已拒批
 [8]:委托申报终止
 [9]:待复核
 [A]:复核已拒批
 [B]:复核终止
 </pre>
 */
public class SealPermitStatus extends DictGroup {
    public SealPermitStatus() {
        put("0", "新批单");
        put("1", "已审批");
        put("2", "已承接");
        put("3", "已交付");
        put("4", "已报废");
        put("5", "已作废");
        put("6", "委托申报已提交");
        put("7", "委托申报已拒批");
        put("8", "委托申报终止");
        put("9", "待复核");
        // Codes past 9 continue with letters, which keeps every status code a single character.
        put("A", "复核已拒批");
        put("B", "复核已终止");
    }

    /**
     * 枚举类：批单状态
     */
    public enum PermitStatusEnum {
        NEW("0", "新批单"),
        APPROVE("1", "批单已审批"),
        ACCEPT("2", "批单已承接"),
        GIVEN("3", "批单已交付"),
        SCRAP("4", "批单已报废"),
        CANCEL("5", "批单已作废"),
        TRUSTSUBMIT("6", "批单委托申报已提交"),
        TRUSTREJECT("7", "批单委托申报已拒批"),
        TRUSTEND("8", "批单委托申报终止"),
        RECHECKING("9", "待复核"),
        RECHECKREJECT("A", "复核已拒批"),
        RECHECKEND("B", "复核终止");

        private String value;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        /**
         * The setters change the enum constant itself, and that constant is shared by every user
         * in the JVM.
         */
        public void setValue(String value) {
            this.value = value;
        }

        PermitStatusEnum(String value, String name) {
            setValue(value);
            setName(name);
        }
    }
}
