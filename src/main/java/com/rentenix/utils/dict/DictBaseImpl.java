/*
 * Holds one named dictionary of string keys and string values in a HashMap. It is filled pair by
 * pair or from a packed string, and answers lookups in both directions. It can also render the map
 * as HTML option tags. Keys and options come out in the HashMap's iteration order, not in
 * insertion order.
 */
package com.rentenix.utils.dict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DictBaseImpl implements IDict {
	protected Map<String,String> mDictData = new HashMap<String, String>();
	
	protected String mDictName;
	
	public  DictBaseImpl(String dictName) {
		mDictName = dictName;
	}
	
	public void addKeyValue(String key,String value) {
		mDictData.put(key, value);
	}
	
	/**
	 * 
	 * @param keyvalue 0:TEST1@1:TEST2@2:TEST3
	 */
	public void loadKeyValue(String keyvalue) {
		// Entries are split on '@' and each entry on ':', taking the first two pieces:
		// "0:TEST1@1:TEST2" gives 0→TEST1 and 1→TEST2. An entry without ':' throws
		// ArrayIndexOutOfBoundsException, and a repeated key keeps the later value.
		String[] keyAndValue = keyvalue.split("@");
		for (int i=0;i<keyAndValue.length;i++) {
			String[] split = keyAndValue[i].split(":");
			mDictData.put(split[0], split[1]);
		}
	}
	

	@Override
	public List<String> getKeyArray() {
		Set<String> key = mDictData.keySet();
		return setToList(key);
	}

	@Override
	public int getKeyArraySize() {
		return getKeyArray().size();
	}

	@Override
	public String getValueByKey(String key) {
		return mDictData.get(key);
	}

	@Override
	public String getKeyByValue(String value) {
		// A linear scan that returns the key of the first matching entry in map order, or null.
		for (Map.Entry<String, String> entry : mDictData.entrySet()) {
			if (entry.getValue().equals(value))
				return entry.getKey();
		}
		return null;
	}

	@Override
	public String getHtmlSelect() {
		// The placeholder option with value 'noValue' always comes first, so an empty dictionary
		// still yields one option.
		String html = "<option value='noValue'>-请选择-</option>";
		if (mDictData.size() > 0) {
			for (Map.Entry<String, String> entry : mDictData.entrySet()) {
				html += ("<option value='" + entry.getKey() + "'>" + entry.getValue() + "</option>");
			}
		} else {
			return html;
		}
		return html;
	}
	
	private List<String> setToList(Set<String> key) {
		List<String> list = new ArrayList<String>();
		for (String k : key) {
			list.add(k);
		}
		return list;
	}

}
