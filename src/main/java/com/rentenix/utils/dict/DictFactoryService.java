/*
 * Caches groups and dictionaries in static maps shared by every DictFactoryService object. Groups
 * are keyed by the group's simple class name, and dictionaries by that name plus the dictionary
 * name. On a miss it builds a fresh group through its no-argument constructor, caches it and asks
 * it for the dictionary; a null result is not cached, so it is asked for again next time.
 */
package com.rentenix.utils.dict;

import java.util.HashMap;
import java.util.Map;

public class DictFactoryService {
	private static Map<String,IDict> mDictCache = new HashMap<String, IDict>();
	
	private static Map<String,IDictGroup> mDictGroupCache = new HashMap<String, IDictGroup>();
	
	public IDict getDictByName(IDictGroup group,String dictName) throws Exception {
		IDict dict = mDictCache.get(group.getClass().getSimpleName()+dictName);
		if (dict == null) {
			IDictGroup dictGroup = mDictGroupCache.get(group.getClass().getSimpleName());
			if (dictGroup == null) {
				dictGroup = loadGroup(group);
				mDictGroupCache.put(group.getClass().getSimpleName(), dictGroup);
			}
			dict = dictGroup.createDictByName(dictName);
			if (dict != null) {
				mDictCache.put(dictGroup.getClass().getSimpleName()+dictName, dict);
			}
		}
		return dict;
	}
	
	
	public  IDictGroup loadGroup(Object group) throws InstantiationException, IllegalAccessException
	{
		return (IDictGroup) group.getClass().newInstance();
	}
}
