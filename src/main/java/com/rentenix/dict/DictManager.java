/*
 * Resolves dictionary groups by name through reflection and caches them in a static map. It also
 * holds the static XML path that DictGroupXML reads; that path must be set before a group that
 * loads from XML is created, or the group stays unfilled.
 */
package com.rentenix.dict;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DictManager {
	private static final String PACKAGE="com.rentenix.dict.";
	public static final String FILENAME = "\\com.rentenix.dict.preferences.xml"; 
	private static Map<String, DictGroup> dictGroups = new HashMap<String, DictGroup>();
	private static String xmlFileName = "";
	
	public static DictGroup getGroup(String groupName) {
		DictGroup dictGroup = dictGroups.get(groupName);
		// An empty cached group is recreated on every call, so a group that stays empty is never
		// served from the cache.
		if (dictGroup == null || dictGroup.isEmpty()) {
			try {
				String groupFullName = PACKAGE + groupName;
				Class<?> clazz = Class.forName(groupFullName);
				// Needs an accessible no-argument constructor; a class that is not a DictGroup
				// throws ClassCastException, which is not caught here.
				dictGroup = (DictGroup)clazz.newInstance();
				dictGroups.put(groupName, dictGroup);
			} catch (ClassNotFoundException ex) {
				ex.printStackTrace();
				dictGroup = null;
			} catch (InstantiationException ex) {
				ex.printStackTrace();
				dictGroup = null;
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
				dictGroup = null;
			}
		}

		return dictGroup;
	}
	
	public static void printDictGroup(DictGroup dictGroup) {
		Set<String> groupList = dictGroup.keySet();
		Iterator<String> itr = groupList.iterator();
		while (itr.hasNext()) {
			String key = itr.next();
			System.out.print(key);
			System.out.print(" ");
			
			System.out.println(dictGroup.get(key));			
		}
	}
	
	public static String getXmlFileName() {
		return xmlFileName;
	}

	public static void setXmlFileName(String fileName) {
		xmlFileName = fileName;
	}

	public static void main(String[] args) {
		setXmlFileName("src/config/" + PACKAGE + "preferences.xml");
		DictGroup dictGroup = getGroup("gb.SealType");
		printDictGroup(dictGroup);
	}

}
