/*
 * Lazily created singleton: getInst builds the instance on its first call and returns that same
 * one afterwards. It holds a map of dictionary groups by name, and integer codes for the kinds of
 * group definition source. initDictGroupByFile returns false in every case.
 */
package com.rentenix.utils.dict;

import java.util.HashMap;
import java.util.Map;

public class DictManager {
	
	//数据字典定义类型
	public static final int GROUPTYPE_MEMORY = 0;
	public static final int GROUPTYPE_XML = 1;
	public static final int GROUPTYPE_JSON = 2;
	public static final int GROUPTYPE_DB = 3;
	
	private static DictManager mInstance = null;
	
	private Map<String,IDictGroup> mDictGroups = new HashMap<String, IDictGroup>();
	
	private DictManager() {
		
	}
	
	public static DictManager getInst() {
		if (mInstance == null) {
			mInstance = new DictManager();
		}
		return mInstance;
	}
	
	public boolean initDictGroupByFile(String strGroupName,String strFileName) {
		if (mDictGroups.get(strGroupName) == null) {
			
		}
		return false;
	}
	
}
