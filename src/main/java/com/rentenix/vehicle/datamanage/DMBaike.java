/*
 * Keeps a local copy of baike news items in the car_baike table as a two-level tree. Top-level
 * items have new_order 0, and each child row points to its parent through parent_uuid. addNews
 * writes parents and children in one transaction. getAllNewsByType rebuilds the tree for one type,
 * getAllNewsCount counts rows, and delAllNews empties the table. Every database method uses
 * DBHelper.getInstance(null), so the helper must already exist. The refresh methods only notify a
 * single static listener.
 */
package com.rentenix.vehicle.datamanage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rentenix.utils.DionUtilTime;
import com.rentenix.vehicle.data.DataBaikeNews;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DMBaike {

	/**
	 * Callback receiving the news type that was refreshed and a count of items.
	 */
	public interface OnNewsUpdatedListener {
		public void onNewsUpdated(int nNewsType, int nNewsCount);
	}
	/**
	 * One listener shared by the whole process. Setting a new one replaces the old, and null turns
	 * notifications off.
	 */
	private static OnNewsUpdatedListener mOnNewsUpdatedListener = null;
	
	static final int BAIKE_TYPE_BRAND = 0;
	static final int BAIKE_TYPE_MODEL = 1;
	static final int BAIKE_TYPE_NEWCAR = 2;
	static final int BAIKE_TYPE_NEWPIC = 3;
	static final int BAIKE_TYPE_BAOYANG = 4;
	static final int BAIKE_TYPE_ACCIDENT = 5;
	
	static int getBaikeListCount(int nBaikeType) {
		return 0;
	}
	
	static DataBaikeNews getBaikeNews(int pos) {
		return null;
	}
	
	/**
	 * Notifies the listener, if one is set, with a count of 0.
	 */
	static void refreshBaikeListNew(int nBaikeType) {
		if (mOnNewsUpdatedListener != null) {
			mOnNewsUpdatedListener.onNewsUpdated(nBaikeType, 0);
		}
	}
	
	/**
	 * Same notification as refreshBaikeListNew, also with a count of 0.
	 */
	static void refreshBaikeListMore(int nBaikeType) {
		if (mOnNewsUpdatedListener != null) {
			mOnNewsUpdatedListener.onNewsUpdated(nBaikeType, 0);
		}
	}
	
	static void setOnNewsUpdatedListener(OnNewsUpdatedListener onNewsUpdatedListener) {
		mOnNewsUpdatedListener = onNewsUpdatedListener; 
	}


	//将DataBaikeNews及其子项写入数据库
	public static void addNews(List<DataBaikeNews> mBaikeDataList) {

		
		// A null or empty list returns at once without opening the database.
		if(mBaikeDataList!=null && mBaikeDataList.size()>0){
			SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
			
			// All rows go in one transaction. If any insert throws, setTransactionSuccessful is
			// skipped and endTransaction rolls back every row written in this call.
			db.beginTransaction();
			
			try {
				for (DataBaikeNews dataBaikeNews : mBaikeDataList) {
					
					if (dataBaikeNews != null) {
						
						// The positional VALUES list follows car_baike's column order: baike_uuid,
						// parent_uuid, new_order, title, type, pic_url, put_date, date_create,
						// date_update. A repeated baike_uuid breaks the primary key and makes
						// execSQL throw. A null mPutDate throws NullPointerException. Both
						// timestamps receive the current time.
						db.execSQL("INSERT INTO car_baike VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)" , new Object[]{dataBaikeNews.mBaikeUuid, 
																					   dataBaikeNews.mParentId,
																					   dataBaikeNews.mIntOrder,
																					   dataBaikeNews.mTitle,
																					   dataBaikeNews.mType,
																					   dataBaikeNews.mPic_url,
																					   dataBaikeNews.mPutDate.getTime(),
																					   System.currentTimeMillis(),
																					   System.currentTimeMillis()});		
						
						// Children are stored as separate rows with their own mParentId.
						// getAllNewsByType finds them again only if that id equals the parent's
						// baike_uuid.
						if(dataBaikeNews.mSubNewsList != null && dataBaikeNews.mSubNewsList.size() > 0) {
							
							for (DataBaikeNews subNews : dataBaikeNews.mSubNewsList) {
								db.execSQL("INSERT INTO car_baike VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)" , new Object[]{subNews.mBaikeUuid, 
										   subNews.mParentId,
										   subNews.mIntOrder,
										   subNews.mTitle,
										   subNews.mType,
										   subNews.mPic_url,
										   subNews.mPutDate.getTime(),
										   System.currentTimeMillis(),
										   System.currentTimeMillis()});
							}
						}		
					}			
				}	
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}		
			// Closes the helper's shared connection. The next getWritableDatabase call reopens it.
			db.close();	
		}		
	}
	
	
	/**
	 * Example: type 2 returns every row with type 2 and new_order 0, newest put_date first. Each
	 * of those gets as children the rows whose parent_uuid equals its baike_uuid, in new_order
	 * order, whatever their type.
	 */
	public static List<DataBaikeNews> getAllNewsByType(int type) {
		List<DataBaikeNews> dataBaikeNewsList = new ArrayList<DataBaikeNews>();
	
		SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		// The type is bound as text. The INTEGER affinity of the type column converts a numeric
		// string like "2" before comparing.
		Cursor c = db.rawQuery("SELECT * FROM car_baike where type=? and new_order=0 order by put_date desc", new String[]{type+""});
		while (c.moveToNext()) {
			DataBaikeNews dataBaikeNews = new DataBaikeNews();
			dataBaikeNews.mBaikeUuid = c.getString(c.getColumnIndex("baike_uuid"));
			dataBaikeNews.mParentId = c.getString(c.getColumnIndex("parent_uuid"));
			dataBaikeNews.mIntOrder = c.getInt(c.getColumnIndex("new_order"));
			dataBaikeNews.mTitle = c.getString(c.getColumnIndex("title"));
			dataBaikeNews.mType = c.getInt(c.getColumnIndex("type"));
			dataBaikeNews.mPic_url = c.getString(c.getColumnIndex("pic_url"));
			// put_date holds the milliseconds that addNews took from Date.getTime, so this
			// rebuilds the same instant.
			dataBaikeNews.mPutDate = new Date(c.getLong(c.getColumnIndex("put_date")));
					
			//获取父亲数据内对应的子项
			Cursor subCursor = db.rawQuery("select * from car_baike where parent_uuid=? order by new_order",
									new String[]{dataBaikeNews.mBaikeUuid});
			
			List<DataBaikeNews> subNewsList = new ArrayList<DataBaikeNews>();
			
			while (subCursor.moveToNext()) {
				DataBaikeNews subNews = new DataBaikeNews();
				subNews.mBaikeUuid = subCursor.getString(subCursor.getColumnIndex("baike_uuid"));
				subNews.mParentId = subCursor.getString(subCursor.getColumnIndex("parent_uuid"));
				subNews.mIntOrder = subCursor.getInt(subCursor.getColumnIndex("new_order"));
				subNews.mTitle = subCursor.getString(subCursor.getColumnIndex("title"));
				subNews.mType = subCursor.getInt(subCursor.getColumnIndex("type"));
				subNews.mPic_url = subCursor.getString(subCursor.getColumnIndex("pic_url"));
				subNews.mPutDate = new Date(subCursor.getLong(subCursor.getColumnIndex("put_date")));
				
				subNewsList.add(subNews);
			}	
			subCursor.close();
			
			// A parent with no children gets an empty list, never null.
			dataBaikeNews.mSubNewsList = subNewsList;
			dataBaikeNewsList.add(dataBaikeNews);
			
			Log.d("dataBaikeNews.mPutDate",DionUtilTime.DateToString(dataBaikeNews.mPutDate));
		}
		// Unlike addNews, this leaves the shared connection open.
		c.close();
		
		return  dataBaikeNewsList;		
	}
	
	public static int getAllNewsCount() {
		int count = 0;
		SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		// Counts parent and child rows together, across all types.
		Cursor c = db.rawQuery("SELECT count(*) FROM car_baike", null);
		if (c.moveToFirst()) {
			count = c.getInt(0);
		}
		c.close();
		return count;
		
	}
	
	
	 //清空新闻
	 public static void delAllNews() {
		 
		 SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		 
		 db.beginTransaction();
		 // A null where clause deletes every row in car_baike.
		 db.delete("car_baike", null, null);		 
		 db.setTransactionSuccessful();
		 db.endTransaction();
		 
		 db.close();
	 }
}
