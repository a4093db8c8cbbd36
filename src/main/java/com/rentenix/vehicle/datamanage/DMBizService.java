/*
 * Loads repair-service categories, services and tags from bundled JSON assets into SQLite, and
 * answers lookups on them. prepareBizService compares the version numbers in servtype_version.txt
 * with those saved in SharedPreferences. It rebuilds the service tables or the tag table only when
 * the numbers differ, then saves the new version. Two static lists cache categories and tags: the
 * reset methods fill them from the parsed assets, getAllBizServCate fills the category list from
 * the database only while it is null, and getAllBizTag rebuilds the tag list on every call.
 * Lookups by name or id query the database each time.
 */
package com.rentenix.vehicle.datamanage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rentenix.android.utils.AssetsHelper;
import com.rentenix.vehicle.data.DataBizServInfo;
import com.rentenix.vehicle.data.DataBizService;
import com.rentenix.vehicle.data.DataBizServiceCategory;
import com.rentenix.vehicle.data.DataBizTag;

import java.util.ArrayList;
import java.util.List;

public class DMBizService {

	/**
	 * Cached categories. Once this is non-null, getAllBizServCate returns it without querying, so
	 * whatever rewrites biz_service_category must also replace this list, as
	 * resetServTypeFromAssetsToDB does.
	 */
	protected static List<DataBizServiceCategory> mBizServCateList = null;
	/**
	 * Cached tags, replaced by resetBizTagFromAssetsToDB and by each getAllBizTag call.
	 */
	protected static List<DataBizTag> mBizTagList = null;
	
	public static final String TAG="DMBizService";
	
    //将Assets中默认的服务项、服务标签写入数据库.  写入条件为Assets中的版本与已记录的版本不同
	public static void prepareBizService(Context context) {
		
		SharedPreferences pref = context.getSharedPreferences("vehicle-app", Context.MODE_PRIVATE);
		
		// Both versions default to 0 when never saved, so the first run loads the assets whenever
		// the asset versions are nonzero.
		int nServiceDBVersion = pref.getInt("service_type_version", 0);/*数据库中的服务类型版本号*/
		int nBizTagDBVer=pref.getInt("biz_tag_version", 0);//数据库中标签版本号
		
		String DBVersion=AssetsHelper.getTextFile(context,"servicetype/servtype_version.txt");//当前asset中的数据库版本
		
		// getIntValue returns 0 for a missing key, and a stored version of 0 then counts as
		// current.
		JSONObject jo=JSON.parseObject(DBVersion);//获取txt文件版本号
		int nServiceDBVersionNew=jo.getIntValue("servtype_ver");
		int nBizTagDBVerNew=jo.getIntValue("biztag_ver");
		
		Log.d(TAG, "当前Assets中的servtype="+nServiceDBVersionNew+",已有数据版本="+nServiceDBVersion);
		Log.d(TAG, "当前Assets中的biztag="+nBizTagDBVerNew+",已有数据版本="+nBizTagDBVer);
		
		//比较版本号
		if(nServiceDBVersion!=nServiceDBVersionNew){
			
			// The new version is saved only after the reset returns. If the reset throws, the
			// preference keeps the old number and the next call tries again.
			resetServTypeFromAssetsToDB(context);
			
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("service_type_version", nServiceDBVersionNew);
			editor.commit();
			Log.d(TAG, "已成功更新ServiceType数据库");
		}
		//比较标签版本号
		if(nBizTagDBVer!=nBizTagDBVerNew){
			resetBizTagFromAssetsToDB(context);

			
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("biz_tag_version", nBizTagDBVerNew);
			editor.commit();
			Log.d(TAG, "已成功更新bizTag数据库");
		}
		
	}
	
	/**
	 * 将biz_servicetype.txt解析，将之写入数据库
	 * @param context
	 */
	private static void resetServTypeFromAssetsToDB(Context context) {
		//清空DB
		SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		// The delete is committed in its own transaction before the asset is parsed. If parsing or
		// an insert fails later, both tables stay empty until the next successful reset.
		db.beginTransaction();
		db.execSQL("delete from biz_service");
		db.execSQL("delete from biz_service_category");
		db.setTransactionSuccessful();
		db.endTransaction();
		
		
		String strBizServCate = AssetsHelper.getTextFile(context,
					"servicetype/biz_servicetype.txt");
		// Each parsed element is one category carrying its services in serverTypes.
		List<DataBizServInfo> mBizServInfoList = JSON.parseArray(strBizServCate, DataBizServInfo.class);
		mBizServCateList=new ArrayList<DataBizServiceCategory>();
		
		Log.d("bizServInfo",mBizServInfoList.size()+"");
		db.beginTransaction();
		try {
			for (int i = 0; i < mBizServInfoList.size(); i++) {
				// Positional inserts follow the column orders (id, name) and (id, category_id,
				// name). Each service's category_id comes from the service object itself, not from
				// the category that encloses it.
				db.execSQL("INSERT INTO biz_service_category VALUES(?, ?)" , new Object[]{mBizServInfoList.get(i).id, mBizServInfoList.get(i).name});
				
				for (DataBizService dataBizService : mBizServInfoList.get(i).serverTypes) {
					db.execSQL("INSERT INTO biz_service VALUES(?, ?, ?)" , new Object[]{dataBizService.id, dataBizService.category_Id, dataBizService.name});	
				}
				
				// The category cache is rebuilt from the same data, so getAllBizServCate returns
				// the new categories without querying again.
				DataBizServiceCategory dataBizServiceCategory = new DataBizServiceCategory();
				dataBizServiceCategory.id = mBizServInfoList.get(i).id;
				dataBizServiceCategory.name = mBizServInfoList.get(i).name;
				mBizServCateList.add(dataBizServiceCategory);
			}		
			// A repeated id throws before this line, and endTransaction then rolls back every
			// insert in the loop. The earlier delete stays committed.
			db.setTransactionSuccessful();		
			Log.d(TAG, "向数据库写入biz_service_category数据，数量为："+mBizServCateList.size());
		} finally {
			db.endTransaction();
		}	
	}
	
	/**
	 * 将biz_tag.txt解析，将之写入数据库
	 * @param context
	 */
	private static void resetBizTagFromAssetsToDB(Context context) {
		SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		// Same delete-then-insert order as the service reset. The cleared table is committed
		// before the new tags are parsed.
		db.beginTransaction();
		db.execSQL("delete from biz_tag");
		db.setTransactionSuccessful();
		db.endTransaction();
		String strBizTag = AssetsHelper.getTextFile(context,
					"servicetype/biz_tag.txt");
		mBizTagList=JSON.parseArray(strBizTag, DataBizTag.class);
		//将列表写入数据库
		db.beginTransaction();
		try {
			for (int i = 0; i < mBizTagList.size(); i++) {			
				db.execSQL("INSERT INTO biz_tag VALUES(?, ?)" , new Object[]{mBizTagList.get(i).id, mBizTagList.get(i).name});	
			}
			db.setTransactionSuccessful();
			Log.d(TAG, "向数据库写入mBizTag数据，数量为："+mBizTagList.size());
		} finally {
			db.endTransaction();
		}
		
	}

	
	public static List<DataBizServiceCategory> getAllBizServCate() {
		// Queries only while the cache is null. After that, later calls return the same list
		// object.
		if (mBizServCateList == null) {
			
			SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
			mBizServCateList = new ArrayList<DataBizServiceCategory>();
			Cursor c = db.rawQuery("select * from biz_service_category", null);
			while (c.moveToNext()) {
				DataBizServiceCategory servCate = new DataBizServiceCategory();
				servCate.id = c.getInt(c.getColumnIndex("id"));
				servCate.name = c.getString(c.getColumnIndex("name"));
				
				mBizServCateList.add(servCate);
			}
			c.close();
			db.close();
		}
		return mBizServCateList;
	}
	
	
	public static List<DataBizService> getBizServByCateId(int servCateId){
		
		SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		
		List<DataBizService> serviceList=new ArrayList<DataBizService>();
		// Returns an empty list when the category has no services.
		Cursor c = db.rawQuery("select * from biz_service where category_id=?", new String[]{servCateId+""});
		while (c.moveToNext()) {
			DataBizService service=new DataBizService();
			service.id=c.getInt(c.getColumnIndex("id"));
			service.category_Id=c.getInt(c.getColumnIndex("category_id"));
			service.name=c.getString(c.getColumnIndex("name"));
			serviceList.add(service);
		}
		
		c.close();
		db.close();
		
		return serviceList;
	}

	
	public static List<DataBizTag> getAllBizTag() {
		SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		// Replaces the shared tag cache on every call, so earlier callers keep the previous list
		// object.
		mBizTagList = new ArrayList<DataBizTag>();
		Cursor c = db.rawQuery("select * from biz_tag", null);
		while (c.moveToNext()) {
			DataBizTag bizTag = new DataBizTag();
			bizTag.id = c.getInt(c.getColumnIndex("id"));
			bizTag.name = c.getString(c.getColumnIndex("name"));
			
			mBizTagList.add(bizTag);
		}
		
		c.close();
		db.close();
		
		return mBizTagList;
	}
	
	/**
	 * Returns -1 when no service has the name. If several share it, the loop keeps the id of the
	 * last row returned.
	 */
	public static int getServIdByName(String name){
		int serviceId=-1;
		SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		Cursor c = db.rawQuery("select id from biz_service where name=?", new String[]{name});
		while (c.moveToNext()) {
			serviceId=c.getInt(c.getColumnIndex("id"));
		}
		c.close();
		db.close();
		return serviceId;
	}
	
	/**
	 * Same rule for tags: -1 when missing, and the last match when the name is repeated.
	 */
	public static int getTagIdByName(String name){
		int tagId=-1;
		SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		Cursor c = db.rawQuery("select id from biz_tag where name=?", new String[]{name});
		while (c.moveToNext()) {
			tagId=c.getInt(c.getColumnIndex("id"));
		}
		c.close();
		db.close();
		return tagId;
	}
	
	/**
	 * The id is bound as a string. The result is an empty string when no row matches, and the last
	 * match when several do.
	 */
	public static String getServiceNameById(String id){
		String name="";
		SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		Cursor c = db.rawQuery("select name from biz_service where id = ?", new String[]{id});
		while (c.moveToNext()) {
			name=c.getString(c.getColumnIndex("name"));
		}
		c.close();
		db.close();
		return name;
	}
	
	
}
