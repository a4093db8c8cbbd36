/*
 * Turns brand names into a Latin string through a small char-to-pinyin table, which can serve as a
 * sort or index key.
 */
package com.rentenix.vehicle.util.listview;

import java.util.HashMap;
import java.util.Map;

/** Pinyin of the Chinese characters in the shipped brand names (assets/cartype); ASCII passes through. */
public class CharacterToPinyin {
	/**
	 * Space-separated entries: the first char is the character and the rest is its pinyin.
	 */
	private static final String TABLE = "奥ao 迪di 宝bao 马ma 本ben 田tian 大da 众zhong 丰feng";
	private static CharacterToPinyin mInstance;
	private final Map<Character, String> mMap = new HashMap<Character, String>();

	private CharacterToPinyin() {
		// A repeated character would keep its last entry.
		for (String item : TABLE.split(" "))
			mMap.put(item.charAt(0), item.substring(1));
	}

	public static synchronized CharacterToPinyin getInstance() {
		if (mInstance == null)
			mInstance = new CharacterToPinyin();
		return mInstance;
	}

	/**
	 * Table chars give their pinyin, ASCII is kept, and other chars are dropped; for example
	 * "奥迪A4" becomes "aodiA4". A null input throws.
	 */
	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			String py = mMap.get(c);
			if (py != null)
				sb.append(py);
			else if (c < 128)
				sb.append(c);
		}
		return sb.toString();
	}
}
