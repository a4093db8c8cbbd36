/*
 * Holds one shared SQLiteOpenHelper for the app's database and builds its schema: the
 * user_carlist, cardb_brand/series/model, breakrules_data, car_baike, biz_service,
 * biz_service_category, biz_tag and newsletter tables. Callers get the helper through getInstance
 * and then call getWritableDatabase. The tables are created the first time the database file is
 * opened, not when the helper is constructed.
 */
package com.rentenix.vehicle.datamanage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	
	public static final String TAG = "DatabaseHelper";
	
	private static final String DATABASE_NAME = "vehicle_app.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the database file. It runs
     * onCreate for a new file and onUpgrade when this number is higher than the stored one.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Set once by the first getInstance call and kept for the life of the process.
     */
    private static DBHelper mInstance = null;

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    /**
     * Synchronized so that two threads racing on the first call cannot build two helpers. Only the
     * first call's Context is used. DMBaike and DMBizService always pass null, so some earlier
     * call must have passed a real Context before they run.
     */
    public static synchronized DBHelper getInstance(Context context) {
    	
    	if(mInstance == null) {
    		mInstance = new DBHelper(context);
        }
        return mInstance;
    }

    /**
     * Runs once, when the database file does not yet exist. IF NOT EXISTS makes each statement a
     * no-op for a table that is already there. SQLite records the declared CHAR/VARCHAR/INTEGER
     * sizes but does not enforce them as limits.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {    	
    	//必须设置PRIMARY KEY, 不能重复
    	//CHAR|VARCHAR 需要定义字节长度
    	//INTEGER 需要定义字节数量
    	
    	/**********************/
    	/*** 客户车辆列表信息 ***/
    	/**********************/
    	db.execSQL("CREATE TABLE IF NOT EXISTS user_carlist" +
    			"(car_id CHAR(36) PRIMARY KEY NOT NULL, user_id CHAR(36) NOT NULL, " +
    			"hpzl VARCHAR(2),hphm VARCHAR(16), fdjh VARCHAR(32), vin VARCHAR(17), " +
    			"brand_id INTEGER(4), series_id INTEGER(4), model_id INTEGER(4), " +
    			"note VARCHAR(128), date_purchase INTEGER," +
    			"jdcsyr VARCHAR(128), color CHAR(3), reg_code VARCHAR(32))");
    	
    	/**********************/
    	/*** 车辆属性资料信息 ***/
    	/**********************/
    	db.execSQL("CREATE TABLE IF NOT EXISTS cardb_brand" +
    			"(id INTEGER(4) PRIMARY KEY NOT NULL, " +
    			"name VARCHAR(256) NOT NULL)");
    	
    	// Each series row points to its brand through vehicle_brand_id. No foreign-key constraint
    	// is declared, so the link is kept only by the code that writes the rows.
    	db.execSQL("CREATE TABLE IF NOT EXISTS cardb_series" +
    			"(id INTEGER(4) PRIMARY KEY NOT NULL, " +
    			"name VARCHAR(256) NOT NULL, " +
    			"vehicle_brand_id INTEGER(4) NOT NULL," +
    			"vehicle_size VARCHAR(16))");
    	
    	// Each model row points to its series through vehicle_series_id, in the same unchecked
    	// way.
    	db.execSQL("CREATE TABLE IF NOT EXISTS cardb_model" +
    			"(id INTEGER(4) PRIMARY KEY NOT NULL, " +
    			"name VARCHAR(256) NOT NULL, " +
    			"vehicle_series_id INTEGER(4) NOT NULL," +
    			"year INTEGER(4))");
    	
    	/********************/
    	/*** 违章数据信息 ****/
    	/********************/
    	db.execSQL("create table if not exists breakrules_data" +
    			"(id CHAR(36) PRIMARY KEY NOT NULL, " +
    			"car_uuid CHAR(36), hpzl CHAR(2), wfdm VARCHAR(8)," +
    			" jdcsyr VARCHAR(128),hphm VARCHAR(16)," +
    			"wfdz VARCHAR(512), wfnr VARCHAR(521), " +
    			"cjfs VARCHAR(128)," +
    			" wfjfs INTEGER(4), wfdz_lbs INTEGER(4), fkje INTEGER(4)," +
    			" isFined INTEGER, date_break_rules INTEGER," +
    			" date_create INTEGER," +
    			" date_update INTEGER)");
    	
    	/********************/
    	/*** 百科资讯缓存 ***/
    	/********************/
    	db.execSQL("create table if not exists car_baike" +
    			"(baike_uuid CHAR(36) PRIMARY KEY NOT NULL, parent_uuid CHAR(36), " +
    			"new_order integer, title VARCHAR(1024), type integer," +
    			"pic_url VARCHAR(256), put_date integer," +
    			" date_create INTEGER," +
    			" date_update INTEGER)");
    	
    	/************************/
    	/*** 报修服务类型信息 ****/
    	/************************/
    	db.execSQL("create table if not exists biz_service" +
    			"(id integer PRIMARY KEY NOT NULL, category_id integer, name VARCHAR(48))");
    	
    	// Parent table for biz_service.category_id.
    	db.execSQL("create table if not exists biz_service_category" +
    			"(id integer PRIMARY KEY NOT NULL, name VARCHAR(48))");
    	
    	/************************/
    	/*** 报修服务标签信息 ****/
    	/************************/
    	db.execSQL("create table if not exists biz_tag" +
    			"(id integer primary key not null, name varchar(48))");
    	
    	/************************/
    	/*******通知信息 ****/
    	/************************/
    	db.execSQL("create table if not exists newsletter" +
    			"(uuid char(36) primary key not null, primary_type integer, type integer, " +
    			"title varchar(256),summary varchar(2048), pic_url varchar(256), " +
    			"author_uuid varchar(256), author_name varchar(256), gmt_issue long, have_read integer, timestamp long)");
    }

    /**
     * Called only when DATABASE_VERSION is raised above the stored version. With no statements
     * here, raising the version changes no existing table, and onCreate is not run again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	
    }
    

    /**
     * Delegates to the base class. That returns the helper's cached connection and reopens it if a
     * caller has closed it, as DMBaike and DMBizService do after their work.
     */
    @Override
    public SQLiteDatabase getWritableDatabase(){
    	return super.getWritableDatabase();
    }
    
}
