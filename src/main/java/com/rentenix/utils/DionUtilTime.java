package com.rentenix.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class DionUtilTime {
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss",
			"yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyy年MM月dd日 HH:mm:ss",
			"yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日", "yyyyMMddHHmmss", "yyyyMMdd" };

	private static String format(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/** 按常见格式依次解析，都不符时返回null */
	private static Date parse(String str) {
		if (str == null)
			return null;
		str = str.replace('\u00a0', ' ').trim();
		for (String p : PATTERNS) {
			SimpleDateFormat f = new SimpleDateFormat(p);
			f.setLenient(false);
			Date d = f.parse(str, new ParsePosition(0));
			if (d != null)
				return d;
		}
		return null;
	}

	public static String DateToString(Date date) {
		return format(date, "yyyy-MM-dd HH:mm:ss");
	}

	public static String DateToString2(Date date) {
		return format(date, "yyyy-MM-dd");
	}

	public static Date StringToDate(String str) { return parse(str); }
	public static Date StringToDate2(String str) { return parse(str); }
	public static Date StringToDate3(String str) { return parse(str); }
	public static Date StringToDate4(String str) { return parse(str); }
	public static Date StringToDate5(String str) { return parse(str); }
	public static Date StringToDate6(String str) { return parse(str); }
	public static Date StringToDate7(String str) { return parse(str); }
	public static Date StringToDate8(String str) { return parse(str); }
}
