/*
 * Provides string truncation and a blank check.
 */
package com.rentenix.utils;

/**
 * 字符串工具类
 */
public class DionUtilString {
	/**
	 * 将字符串按index截取，如果长度超过index，则返回前index-1个字符
	 * @param oriString
	 * @param index
	 */
	public static String cutOutString(String oriString, int index){
		// When longer than index, only index-1 characters are kept, e.g. "abcdef" with index 4
		// gives "abc"; a null string throws.
		if(oriString.length() > index){
			return oriString.substring(0, index - 1);
		}else {
			return oriString;
		}
	}

	/**
	 * 检查字符串是否为空
	 * @param psStr
	 */
	public static boolean isStrEmpty(String psStr) {
		// Null and whitespace-only strings both count as empty.
		return (psStr == null || psStr.trim().length() == 0) ? true : false;
	}
}
