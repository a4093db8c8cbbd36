/*
 * Fills a message-type dictionary at construction by registering code-to-label pairs through the
 * inherited put method.
 */
package com.rentenix.dict.sys;

import com.rentenix.dict.DictGroup;

/**
 * 消息类型字典
 * 
 */
public class MsgType extends DictGroup {
	private static final long serialVersionUID = -1584684193086834450L;

	public MsgType(){
        // Two-digit codes group by first digit: a code ending in 0 heads its group and one ending
        // in 9 is that group's catch-all, e.g. 20 heads 21 to 29.
        put("10", "通知信息");
            put("11", "协查通知");
            put("12", "会议通知");
            put("13", "考评通知");
            put("14", "紧急通知");
            put("15", "防范专栏");
            put("19", "其他通知");
        put("20", "协查信息");
            put("21", "境内人员协查信息");
            put("22", "境外人员协查信息");
            put("23", "车辆协查信息");
            put("24", "公司、组织、单位协查信息");
            put("25", "印刷品协查信息");
            put("29", "其他协查");
        put("30", "通报信息");
        put("39", "其他通报");
    }
}
