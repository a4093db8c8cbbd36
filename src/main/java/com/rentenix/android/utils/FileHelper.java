/*
 * Image file helpers. getFilePath turns a content Uri into the path stored in the media DATA
 * column. saveBitmap2file writes a Bitmap as a JPEG to the file that initPath chooses. initPath
 * always targets headImage.jpg in the app's external Pictures directory and creates the directory
 * and file when they are missing. Because the name is fixed, each save overwrites the one before,
 * so only one saved image exists at a time.
 */
package com.rentenix.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileHelper {
	/**
	 * Looks up the file path stored in the media data column for the given content uri.
	 * @param mContext
	 * @param photoUri
	 * @return String
	 */
	public static String getFilePath(Context mContext, Uri photoUri){
		String photoPath = null; 
			 
			String[] projection = { MediaStore.Images.Media.DATA }; 
			Cursor cursor = mContext.getContentResolver().query(photoUri, projection,null,null,null); 
			if(cursor!=null) { 
				// This throws IllegalArgumentException if the provider's result has no DATA
				// column.
				int columnIndex = cursor.getColumnIndexOrThrow(projection[0]); 
				// Only the first row's value is used.
				if (cursor.moveToFirst()) 
					photoPath = cursor.getString(columnIndex); 
				cursor.close(); }
			Log.d("photoPath",String.valueOf(photoPath));
			return(photoPath);
		}
	
	public static File saveBitmap2file(Bitmap bmp,Context mContext){ 
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG; 
		// 100 is the highest JPEG quality, so the output keeps the most detail and is the largest.
		int quality = 100; 
		File file = initPath(mContext);	
		if (file == null) return null;
		Log.d("file", file.getAbsolutePath()); 
		OutputStream stream = null; 
		try { 
			stream = new FileOutputStream(file); 
			bmp.compress(format, quality, stream); } 
		catch (FileNotFoundException e) { 
			e.printStackTrace(); } 
		return file;}
	
	public static File initPath(Context mContext){
		// Only the mounted state continues. Any other storage state, including read-only, ends in
		// null.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			File savePath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			File file; 
			// A missing directory is created first. If mkdirs fails, the method falls through to
			// return null.
			if (!savePath.exists()) { 
				if (savePath.mkdirs()) { 
					file = new File(savePath.getAbsolutePath() + File.separator  + "headImage.jpg");//用一个File来创建一个文件名称 
					// An existing file is returned as it is, so the next compress overwrites its
					// contents.
					if (file.exists()) { 
						return file; } 
					else { 
						try { 
							// 在指定的文件夹中创建文件 
							boolean createNewFile = file.createNewFile(); 
							// createNewFile returns false when the file already exists; in that
							// case, and on an IOException, the result is null.
							if (createNewFile) { 
								return file; } } 
						catch (IOException e) { 
							e.printStackTrace(); 
						} 
					} 
				} 
			} 
			else { 
				file = new File(savePath.getAbsolutePath() + File.separator  + "headImage.jpg");// 用一个File来创建一个文件名称 
				// The same lookup and create steps as above, used when the directory already
				// exists.
				if (file.exists()) { 
					return file; 
				} else { 
					try { 
						// 在指定的文件夹中创建文件 
						boolean createNewFile = file.createNewFile(); 
						if (createNewFile) { 
							return file; 
						}} 
					catch (IOException e) { 
						e.printStackTrace(); } 
				} 
				}} 
		return null;}
	}//class FileHelper
