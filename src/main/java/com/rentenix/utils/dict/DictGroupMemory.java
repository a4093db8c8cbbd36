/*
 * Builds dictionaries from packed key:value@ strings held in mDictValues, keyed by dictionary
 * name. Subclasses fill the map in loadDictValues, which runs on a request whenever the map is
 * empty. An unknown name returns null.
 */
package com.rentenix.utils.dict;

import java.util.HashMap;
import java.util.Map;

public abstract class DictGroupMemory implements IDictGroup {
	public Map<String,String> mDictValues = new HashMap<String, String>();
	
	@Override
	public IDict createDictByName(String dictName) {
		
		DictBaseImpl dict = null;
		
		if (mDictValues.size() == 0) {
			loadDictValues();
		}
		
		String values = mDictValues.get(dictName);
		if (values != null) {
			dict = new DictBaseImpl(dictName);
			dict.loadKeyValue(values);
		}
		return dict;
	}
	
	
	public abstract void loadDictValues();
	
	
}
