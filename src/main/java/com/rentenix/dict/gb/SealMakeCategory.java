/*
 * Defines the seal engraving-category dictionary recording whether permits are taken on
 * automatically, with codes 0 and 1 registered in the constructor and mirrored by the nested
 * SealMakeCatEnum for typed use in code.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 刻制类型
 */
public class SealMakeCategory extends DictGroup {
    public SealMakeCategory() {
        put("0", "不自动承接批单");
        put("1", "自动承接批单");
    }

    /**
     * 枚举类：刻制类型(是否自动承接批单)
     */
    public enum SealMakeCatEnum {
        /**
         * Manual and Auto carry the same codes and labels as the group's entries, so getValue() of
         * a constant can serve as the dictionary key.
         */
        Manual("0", "不自动承接批单"),
        Auto("1", "自动承接批单");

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

        SealMakeCatEnum(String value, String name) {
            setValue(value);
            setName(name);
        }
    }
}
