/*
 * Builds a code table of vehicle document material types on construction, registering each
 * single-letter code with its Chinese label through the inherited put method.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 牌证管理：机动车材料类型：更为细分的资料类型描述
 */
public class Veh21MaterialType extends DictGroup {
	
	/**
	 * Codes run from A through T without gaps, then Z for anything else, giving 21 entries.
	 */
	public Veh21MaterialType() {
		this.put("A", "协助执行通知书");
		this.put("B", "公证书");
		this.put("C", "合格证");
		this.put("D", "车辆标准照片");
		this.put("E", "保险凭证");
		this.put("F", "完税证明");
		this.put("G", "免收证明");
		this.put("H", "暂住证");
		this.put("I", "解除监管证明书");
		this.put("J", "主合同");
		this.put("K", "抵押合同");
		this.put("L", "机动车登记证书");
		this.put("M", "机动车档案");
		this.put("N", "机动车行驶证");
		this.put("O", "机动车注册登记申请表");
		this.put("P", "机动车过户、转出、转入登记申请表");
		this.put("Q", "机动车变更登记申请表");
		this.put("R", "机动车抵押/注销抵押登记申请表");
		this.put("S", "机动车停复驶/注销登记申请表");
		this.put("T", "补领/换领机动车车牌证申请表");
		this.put("Z", "其他");
	}

}
