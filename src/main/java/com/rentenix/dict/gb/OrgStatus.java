/*
 * Maps two-digit business status codes grouped by tens: 10 operating, 2x suspension reasons, 3x
 * shutdowns including rectification and licence revocation, 40 closed, 90 other.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

public class OrgStatus extends DictGroup {
    public OrgStatus(){
        put("10","正常营业");
        put("20","歇业");
        put("21","临时歇业");
        put("22","季节性歇业");
        put("23","机械故障歇业");
        put("24","拆迁歇业");
        put("29","其他原因歇业");
        put("30","停业");
        put("31","停业整顿");
        put("32","吊销特行许可");
        put("39","其他原因停业");
        put("40","关闭");
        put("90","其他");
    }

    /**
     * Names two of the table's statuses, 10 and 30, with the same labels; the enum and the table
     * are separate, so editing one does not change the other.
     */
    public enum OrgStatusEnum{
        Normal("10","正常营业"), Shutout("30","停业") ;
        private String value;
        private String name;

        public String getName() {
            return name;
        }

        /**
         * Setters change the single shared constant, so every user of it sees the new value.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        OrgStatusEnum(String value, String name) {
            this.value = value;
            this.name = name;
        }}
}
