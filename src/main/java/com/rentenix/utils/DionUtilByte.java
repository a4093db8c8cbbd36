/*
 * Decodes fixed-width fields of a byte buffer into GBK strings and renders byte arrays as
 * uppercase hex.
 */
package com.rentenix.utils;

import java.io.UnsupportedEncodingException;

/**
 * Byte转换操作
 * 
 */
public class DionUtilByte {
	/**
	 * Copies lenth bytes from startPos and decodes only up to the first zero byte, so a
	 * zero-padded field yields just its text; a leading zero byte gives an empty string, and an
	 * out-of-range slice makes arraycopy throw.
	 */
	public static String ArrayToStringTrim(byte[] data, int startPos, int lenth) throws UnsupportedEncodingException{
		byte[] b = new byte[lenth];
		System.arraycopy(data, startPos, b, 0, lenth);
		int pos = 0;
		for(pos = 0;pos < lenth; pos ++){
			if(b[pos] != 0) continue;
			else break;
		}
		String s = null;
		if(pos == 0) s = new String("");
		else {
			byte[] rb = new byte[pos];
			System.arraycopy(b, 0, rb, 0, pos);
			s = new String(rb, "gbk");
		}
		return s;
	}
	
	/**
	 * Decodes the whole slice, so any zero padding stays in the result as characters.
	 */
	public static String ArrayToString(byte[] data, int startPos, int lenth) throws UnsupportedEncodingException{
		byte[] b = new byte[lenth];
		System.arraycopy(data, startPos, b, 0, lenth);		
		return new String(b, "gbk");
	}
	
	/**
	 * 将字节数组转换为十六进制字符串
	 */
	public static String byteToStr(byte[] byteArray) {
	    // Each byte adds two characters, e.g. {0x1F, 0xA0} gives "1FA0".
	    String strDigest = "";
	    for (int i = 0; i < byteArray.length; i++) {
	        strDigest += byteToChar(byteArray[i]);
	    }
	
	    return strDigest;        // 转换成十六进制然后拼接字符串
	 }
	
	private static String byteToChar(byte mByte) {
	    char[] Digit = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
	
	    // 取字节中高4位的数字转换
	    // >>>为逻辑右移，将符号位一起右移
	    char[] tempArr = new char[2];
	    // The byte is sign-extended to int before the shift, so masking with 0x0F keeps the index
	    // in 0..15; e.g. (byte)0xA0 yields 'A' here.
	    tempArr[0] = Digit[(mByte >>> 4) & 0X0F];
	
	    // 取字节中低4位的数字转换
	    tempArr[1] = Digit[mByte & 0X0F];
	
	    return new String(tempArr);
	 }
}
