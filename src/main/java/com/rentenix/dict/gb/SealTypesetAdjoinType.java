package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * [SCta]:印章的版式-毗连类型
 */
public class SealTypesetAdjoinType extends DictGroup {
	public SealTypesetAdjoinType() {
		put("10", "无并刊");
		put("20", "民族文字");
		put("30", "英文");
		put("40", "日、韩、东亚文");
		put("50", "税号信息");
		put("60", "合同章详细信息");
		put("90", "其他");
	}
	//10:无并刊
	//20:民族文字
	//30:英文
	//40:日、韩、东亚文
	//50:税号信息
	//60:合同章详细信息
	//90:其他
}
