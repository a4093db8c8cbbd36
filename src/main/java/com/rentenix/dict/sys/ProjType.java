/*
 * Fills the project-type dictionary at construction with three single-digit codes, 0 to 2, through
 * the inherited put method.
 */
package com.rentenix.dict.sys;

import com.rentenix.dict.DictGroup;

/**
 * 项目类型字典
 * 
 */
public class ProjType extends DictGroup{
	/* serialVersionUID  */
	private static final long serialVersionUID = -7457016134545738557L;

	public ProjType(){
		put("0", "社会信息系统通用平台");
		put("1", "印章业社会信息系统");
		put("2", "机动车修理业社会信息系统");
	}
}
