/*
 * Reads files from the app's assets. getTextFile copies bytes into a growable buffer and turns
 * them into a String. getPicFile decodes the stream into a Bitmap. Neither keeps any state.
 */
package com.rentenix.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsHelper {
	public static String getTextFile(Context mContext, String fileName){
		try {
			InputStream in; 				// 读文件的数据流
			ByteArrayOutputStream baos;		// 变长字节数组输出流，用于写字节数组。
			int ch; 						// 读写过程中，读取的字节

			in = mContext.getAssets().open(fileName);
			baos = new ByteArrayOutputStream(); // 定义一个变长字节数组输出流。
			// Bytes are read one at a time until read() returns -1 at the end of the stream.
			while((ch = in.read()) != -1)
							baos.write(ch); // 写出一个字节
			// The bytes are decoded with the platform default charset.
			return baos.toString();	 // 转换为字符串
			} 
		catch (IOException e) {
			e.printStackTrace();	}
			// On an IOException the caller gets an empty string, so a missing asset looks like an
			// empty file.
			return "";}
	
	public static Bitmap getPicFile(Context mContext, String fileName){
		Bitmap img = null;
		try{
			InputStream in;
			in = mContext.getAssets().open(fileName);
			// decodeStream returns null for data it can't decode, so img is null both on that
			// failure and on an IOException.
			img = BitmapFactory.decodeStream(in);
		}catch(IOException e){
			e.printStackTrace();
		}
			return img;}}
