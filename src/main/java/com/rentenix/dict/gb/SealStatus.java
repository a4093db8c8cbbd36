/*
 * Defines the seal-status dictionary with codes 0 to 9 registered in the constructor, plus the
 * nested StatusEnum that names each code and can resolve a constant from a code string. Code 9
 * reads "已委托" in the group but "已委托申报" in the enum, so compare by code.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 印章状态
 <pre>
 [0]:已录入
 [1]:已审批
 [2]:已承接
 [3]:已制作
 [4]:已交付
 [5]:已报废
 [6]:已缴销
 [7]:已挂失
 [8]:未制作报废
 [9]:已委托
 </pre>
 */
public class SealStatus extends DictGroup {
    public SealStatus() {
        put("0", "已录入");
        put("1", "已审批");
        put("2", "已承接");
        put("3", "已制作");
        put("4", "已交付");
        put("5", "已报废");
        put("6", "已缴销");
        put("7", "已挂失");
        put("8", "未制作报废");
        put("9", "已委托");
    }

    /**
     * 枚举类：印章状态
     */
    public enum StatusEnum {
        ENTERRING("0", "已录入"),
        APPROVE("1", "已审批"),
        ACCEPT("2", "已承接"),
        MAKE("3", "已制作"),
        GIVEN("4", "已交付"),
        SCRAP("5", "已报废"),
        CANCEL("6", "已缴销"),
        LOST("7", "已挂失"),
        UNMAKESCRAP("8", "未制作报废"),
        TRUSTAPPLY("9", "已委托申报");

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

        public void setValue(String value) {
            this.value = value;
        }

        StatusEnum(String value, String name) {
            this.value = value;
            this.name = name;
        }

        /**
         * Scans the constants in declaration order and returns the one whose value equals the
         * argument, so "5" gives SCRAP; an unknown code such as "A", or null, matches nothing and
         * yields null, which callers must check.
         */
        public static StatusEnum getStatusByValue(String value) {
            for (StatusEnum s :StatusEnum.values()){
                if(s.getValue().equals(value)) return s;
            }
            return null;
        }
    }

}
