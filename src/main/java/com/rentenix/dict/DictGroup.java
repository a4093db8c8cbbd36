/*
 * A sorted String-to-String map for code dictionaries whose get yields "" for absent keys.
 * getChildGroup gathers the entries whose keys share a code's prefix before its trailing zeros,
 * and caches that subset per code in childGroups.
 */
package com.rentenix.dict;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class DictGroup extends TreeMap<String, String> {

	public DictGroup getRootGroup() {
		return rootGroup;
	}

	private DictGroup rootGroup;
	
	private TreeMap<String, DictGroup> childGroups = new TreeMap<String, DictGroup>();

	
	@Override
	public String get(Object key) {
		// Returns "" rather than null, so callers cannot tell a missing key from one stored with
		// an empty value.
		String value = super.get(key);
		if (value == null)
			value = "";
		return value;
	}

	/**
	 * Returns the entries whose keys share the given key's prefix before its trailing zeros.
	 * @param key "110000000"省部级机关 "120000000"地级机关
	 */
	public DictGroup getChildGroup(String key) {
		Set<String> groupList = childGroups.keySet();
		Iterator<String> itr = groupList.iterator();
		while (itr.hasNext()) {
			if (key.compareTo(itr.next()) == 0) {
				// A cached subset is returned as is; entries added to this map later never reach
				// it.
				return childGroups.get(key);
			}
		}
		
		DictGroup childGroup = new DictGroup();
		itr = this.keySet().iterator();
		String curKey;
		
		int zeroCount = getStringZeroCount(key);
		// For "120000000" zeroCount is 7 and keyHead is "12", so "120100000" is collected while
		// "120000000" itself is skipped.
		String keyHead = key.substring(0, key.length() - zeroCount);
		
		while (itr.hasNext()) {
			curKey = itr.next();
			if (curKey.substring(0, key.length() - zeroCount).compareTo(keyHead) == 0 && curKey.compareTo(key) != 0) {
				childGroup.put(curKey, this.get(curKey));
			}
		}
		childGroups.put(key, childGroup);
		return childGroup;
	}
	
	public int getStringZeroCount(String key) {
		int i = 0;
		// A key made only of zeros, such as "000", runs the index past the first character, and
		// charAt throws StringIndexOutOfBoundsException.
		for(; key.charAt(key.length() - i - 1) == '0'; i++);
		return i;
	}
	
	public List<String> getKeyArray() {
		List<String> keys = new ArrayList<String>();
		Iterator<String> itr = this.keySet().iterator();
		while(itr.hasNext()) {
			keys.add(itr.next());
		}
		return keys;
	}

}
