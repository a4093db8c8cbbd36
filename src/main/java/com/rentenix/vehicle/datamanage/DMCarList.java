/*
 * Keeps one process-wide "current car" and its cached break-rule list, and maps rows of the
 * user_carlist and breakrules_data tables to and from DataCarDetail and DataBreakRules objects.
 * The current car's id is saved in SharedPreferences under key "car", and loadCurrentCar turns it
 * back into a full record with getSavedCurrentCar. Choosing a car with setCurrentCar also
 * refreshes mCurrentBreakRules from the database. The break-rule methods key their queries and
 * inserts on mCurrentCar's id, so a current car must be set before they run. mContext must be
 * assigned before any method that touches preferences.
 */
package com.rentenix.vehicle.datamanage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rentenix.vehicle.data.DataBreakRules;
import com.rentenix.vehicle.data.DataCarDetail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * All members are static, so the current car and the break-rule cache are shared by every caller
 * in the process.
 */
public class DMCarList {

	/**
	 * setCurrentCar and loadCurrentCar open the preferences file through this context, so it must
	 * be set before either is called.
	 */
	public static Context mContext = null;
	/**
	 * Name of the preferences file that holds the current car id under key "car"; an empty string
	 * there means no car is selected.
	 */
	public static final String PREFERENCES_CURRENT_CAR = "current_car";
	public static final String NOUSER_UUID = "00000000-0000-0000-0000-000000000000";
	/**
	 * Set by setCurrentCar and loadCurrentCar, and cleared by delMyCar when that car is deleted;
	 * queryCurrentCarBRData, updateCurrentCarBRData, addCurrentCarBRData and curBRDLastUpdateTime
	 * all read its id.
	 */
	private static DataCarDetail mCurrentCar = null;
	/**
	 * Reloaded by setCurrentCar for a non-null car, filled lazily by getCurrentBRData when empty,
	 * replaced by setCurrentBRData, and written to the database by addCurrentCarBRData.
	 */
	public static List<DataBreakRules> mCurrentBreakRules = new ArrayList<DataBreakRules>();
	public static final String TAG = "CarDataManager";

	public static DataCarDetail getCurrentCar() {
		return mCurrentCar;
	}

	public static DataCarDetail getSavedCurrentCar(DataCarDetail car) {
		return getSavedCurrentCar(car.getStrCarId_UUID());
	}

	/**
	 * Returns null when no row has this car_id; otherwise only the first matching row is read.
	 */
	public static DataCarDetail getSavedCurrentCar(String strCarUUid) {
		DataCarDetail car = null;
		long date;
		SQLiteDatabase db = DBHelper.getInstance(null).getReadableDatabase();
		Cursor c = db.rawQuery("select * "
				+ "from user_carlist " + "where car_id=?"
                , new String[] { strCarUUid });
		if (c.moveToFirst()) {
			car = new DataCarDetail();
            car.setStrCarId_UUID(c.getString(c.getColumnIndex("car_id")));
            car.setStrHpzl(c.getString(c.getColumnIndex("hpzl")));
            car.setStrUserId_UUID(c.getString(c.getColumnIndex("user_id")));
            car.setStrHphm(c.getString(c.getColumnIndex("hphm")));
            car.setStrJdcsyr(c.getString(c.getColumnIndex("jdcsyr")));
            car.setStrEngine(c.getString(c.getColumnIndex("fdjh")));
            car.setStrRegCode(c.getString(c.getColumnIndex("reg_code")));
            car.setStrVIN(c.getString(c.getColumnIndex("vin")));
            car.setStrcolor(c.getString(c.getColumnIndex("color")));
            car.setnBrand(c.getInt(c.getColumnIndex("brand_id")));
            car.setnSeries(c.getInt(c.getColumnIndex("series_id")));
            car.setnModel(c.getInt(c.getColumnIndex("model_id")));
            // Brand, series and model names are not stored in user_carlist; they are looked up
            // again from the stored ids through DMCarType on every load.
            car.setStrBrand(DMCarType.getBrandDataById(car.getnBrand()).name);
            car.setStrSeries(DMCarType.getSeriesDataById(car.getnSeries()).name);
            car.setStrModel(DMCarType.getModelDataById(car.getnModel()).name);
            car.setStrNote(c.getString(c.getColumnIndex("note")));
            // A stored value of 0 or less leaves the purchase date unset; addMyCar and updateMyCar
            // write 0 for a null date, so a car saved without a date reads back without one.
            date = c.getLong(c.getColumnIndex("date_purchase"));
            if (date > 0){ car.setDatePurchase(new Date(date)); }
		}
        c.close();
		db.close();
		return car;
	}

	/**
	 * Always returns true. The in-memory car is replaced first because queryCurrentCarBRData reads
	 * mCurrentCar; the id is then saved with commit, which writes synchronously.
	 */
	public static boolean setCurrentCar(DataCarDetail car) {
		mCurrentCar = car;
		SharedPreferences preferences = mContext.getSharedPreferences(
				PREFERENCES_CURRENT_CAR, Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		// A null car is saved as an empty string, which loadCurrentCar reads back as "no current
		// car"; the break-rule cache is left as it was.
		if (car == null){
            editor.putString("car", "");
        }else{
            editor.putString("car", car.getStrCarId_UUID());
            // Clearing the old list object also empties it for any caller still holding the
            // reference that getCurrentBRData returned earlier.
            mCurrentBreakRules.clear();
            mCurrentBreakRules = queryCurrentCarBRData();
        }
		editor.commit();
		return true;

	}

	/**
	 * Returns every row in user_carlist, not filtered by user_id; an empty table gives an empty
	 * list, never null.
	 */
	public static List<DataCarDetail> getMyCarList() {
		List<DataCarDetail> list = new ArrayList<DataCarDetail>();
		long date;
		SQLiteDatabase db = DBHelper.getInstance(null).getReadableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM user_carlist", null);
		while (c.moveToNext()) {
			DataCarDetail car = new DataCarDetail();
			car.setStrCarId_UUID(c.getString(c.getColumnIndex("car_id")));
            car.setStrUserId_UUID(c.getString(c.getColumnIndex("user_id")));
            car.setStrHpzl(c.getString(c.getColumnIndex("hpzl")));
            car.setStrHphm(c.getString(c.getColumnIndex("hphm")));
            car.setStrJdcsyr(c.getString(c.getColumnIndex("jdcsyr")));
            car.setStrEngine(c.getString(c.getColumnIndex("fdjh")));
            car.setStrRegCode(c.getString(c.getColumnIndex("reg_code")));
            car.setStrVIN(c.getString(c.getColumnIndex("vin")));
            car.setStrcolor(c.getString(c.getColumnIndex("color")));
            car.setnBrand(c.getInt(c.getColumnIndex("brand_id")));
            car.setnSeries(c.getInt(c.getColumnIndex("series_id")));
            car.setnModel(c.getInt(c.getColumnIndex("model_id")));
            car.setStrBrand(DMCarType.getBrandDataById(car.getnBrand()).name);
            car.setStrSeries(DMCarType.getSeriesDataById(car.getnSeries()).name);
            car.setStrModel(DMCarType.getModelDataById(car.getnModel()).name);
            car.setStrNote(c.getString(c.getColumnIndex("note")));
            date = c.getLong(c.getColumnIndex("date_purchase"));
			if (date > 0){ car.setDatePurchase(new Date(date)); }
			list.add(car);
		}
        c.close();
        db.close();
        return list;
	}

	/**
	 * Rewrites every column except car_id and user_id for the row matching car_id; if no row has
	 * that id, nothing changes.
	 */
	public static void updateMyCar(DataCarDetail car) {
		long datePurchase;
		if (car.getDatePurchase() == null)
			datePurchase = 0;
		else
			datePurchase = car.getDatePurchase().getTime();
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        db.beginTransaction();
        // The placeholders are bound by position, so the argument array below must keep the same
        // order as the column list.
        db.execSQL("update user_carlist set " + "hpzl=?, " + "hphm=?, "
						+ "fdjh=?, " + "vin=?,"
						+ "brand_id=?, "
						+ "series_id=?, "
						+ "model_id=?, "
						+ "note=?, "
						+ "date_purchase=?, "
						+ "jdcsyr=?, "
						+ "color=?, "
						+ "reg_code=? "
						+ "where car_id=?"
				, new Object[] {car.getStrHpzl(), car.getStrHphm(),
                        car.getStrEngine(), car.getStrVIN(),
                        car.getnBrand(), car.getnSeries(),
                        car.getnModel(), car.getStrNote(),
                        datePurchase, car.getStrJdcsyr(),
                        car.getStrcolor(), car.getStrRegCode(),
                        car.getStrCarId_UUID() });
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
	}

	/**
	 * The INSERT has no column list, so the 14 values must follow the table's own column order.
	 * Any exception, such as a constraint failure, is printed and swallowed; the transaction then
	 * ends without being marked successful, so the row is not kept and the caller is not told.
	 */
	public static void addMyCar(DataCarDetail car) {
		long datePurchase;
		if (car.getDatePurchase() == null)
			datePurchase = 0;
		else
			datePurchase = car.getDatePurchase().getTime();
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        db.beginTransaction();
        try{
            db.execSQL(
                    "INSERT INTO user_carlist VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
                    , new Object[]{car.getStrCarId_UUID(),
                            car.getStrUserId_UUID(),
                            car.getStrHpzl(), car.getStrHphm(),
                            car.getStrEngine(),
                            car.getStrVIN(),
                            car.getnBrand(), car.getnSeries(),
                            car.getnModel(),
                            car.getStrNote(), datePurchase,
                            car.getStrJdcsyr(),
                            car.getStrcolor(), car.getStrRegCode()});
            db.setTransactionSuccessful();
        }catch(Exception e){
            e.printStackTrace();
        }finally{ db.endTransaction();  }
        db.close();
	}

	public static void delMyCar(DataCarDetail car) {
		delMyCar(car.getStrCarId_UUID());
	}


	/**
	 * Removes only the car row; its break rules stay until delBreakRules is called. The saved
	 * preference id is left as it is, so a later loadCurrentCar finds no row and sets the current
	 * car to null.
	 */
	public static void delMyCar(String strCarId_UUID) {
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        db.beginTransaction();
        db.delete("user_carlist", "car_id = ?", new String[]{strCarId_UUID});
        db.setTransactionSuccessful();
        db.endTransaction();
        // Only the in-memory current car is cleared, and only when its id matches the deleted one.
        if (mCurrentCar != null && strCarId_UUID.equals(mCurrentCar.getStrCarId_UUID())) mCurrentCar = null;
        db.close();
	}


	/**
	 * Empties user_carlist but leaves mCurrentCar, the saved preference and breakrules_data
	 * untouched.
	 */
	public static void delAllMyCar() {
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        db.beginTransaction();
        db.execSQL("delete from user_carlist");
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}


	/**
	 * An empty cache triggers a database read every time, so a car with no stored rules is queried
	 * on each call. That read needs mCurrentCar to be set.
	 */
	public static List<DataBreakRules> getCurrentBRData() {
		if (mCurrentBreakRules.size() <= 0) {
			mCurrentBreakRules = queryCurrentCarBRData();
		}
		return mCurrentBreakRules;
	}

	/**
	 * A null list is ignored. Otherwise the given list becomes the cache as is, and
	 * addCurrentCarBRData later assigns ids to its elements.
	 */
	public static void setCurrentBRData(List<DataBreakRules> list) {
		if (list == null)
			return;
		mCurrentBreakRules = list;
	}


	/**
	 * Builds a new list from every breakrules_data row whose car_uuid equals the current car's id;
	 * no rows gives an empty list.
	 */
	public static List<DataBreakRules> queryCurrentCarBRData() {
		long date_break_rules;
		long date_create;
		long date_update;
		List<DataBreakRules> VehicleBreakRulesList = new ArrayList<DataBreakRules>();
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        Cursor c = db
                .rawQuery(
                        "SELECT * FROM breakrules_data where car_uuid=?",
                        new String[]{ mCurrentCar.getStrCarId_UUID()});
		while (c.moveToNext()) {
            DataBreakRules vehicleBreakRulesData = new DataBreakRules();
			vehicleBreakRulesData.setStrCarId_UUID(c.getString(c.getColumnIndex("car_uuid")));
            vehicleBreakRulesData.setStrHpzl(c.getString(c.getColumnIndex("hpzl")));
            vehicleBreakRulesData.setStrWfdm(c.getString(c.getColumnIndex("wfdm")));
            vehicleBreakRulesData.setStrJdcsyr(c.getString(c.getColumnIndex("jdcsyr")));
            vehicleBreakRulesData.setStrHphm(c.getString(c.getColumnIndex("hphm")));
            vehicleBreakRulesData.setStrWfdz(c.getString(c.getColumnIndex("wfdz")));
            vehicleBreakRulesData.setStrWfnr(c.getString(c.getColumnIndex("wfnr")));
            vehicleBreakRulesData.setStrcjfs(c.getString(c.getColumnIndex("cjfs")));
            vehicleBreakRulesData.setnWfjfs(c.getInt(c.getColumnIndex("wfjfs")));
            vehicleBreakRulesData.setnWfdzLBS(c.getInt(c.getColumnIndex("wfdz_lbs")));
            vehicleBreakRulesData.setnFkje(c.getInt(c.getColumnIndex("fkje")));
            vehicleBreakRulesData.setFined(false);
			// Only a stored 1 counts as fined; 0 or any other value maps to false, matching the
			// 1/0 that addCurrentCarBRData writes.
			if (c.getInt(c.getColumnIndex("isFined")) == 1) {
                vehicleBreakRulesData.setFined(true);
			} else {
                vehicleBreakRulesData.setFined(false);
			}
			date_break_rules = c.getLong(c.getColumnIndex("date_break_rules"));
			date_create = c.getLong(c.getColumnIndex("date_create"));
			date_update = c.getLong(c.getColumnIndex("date_update"));
			if (date_break_rules > 0) {
                vehicleBreakRulesData.setDateBreakRules(new Date(date_break_rules));
			}
            // Unlike the break date, create and update dates are always set, so a stored 0 becomes
            // the epoch date instead of being left unset.
            vehicleBreakRulesData.setDate_create(new Date(date_create));
            vehicleBreakRulesData.setDate_update(new Date(date_update));
			VehicleBreakRulesList.add(vehicleBreakRulesData);
		}
        Log.e("VehicleBreakRulesList", "" + VehicleBreakRulesList);
        return VehicleBreakRulesList;
	}

	/**
	 * Replaces the current car's stored rules with the cache: delete first, then insert. If the
	 * cache is empty, the insert step returns early and the car is left with no stored rules.
	 */
	public static void updateCurrentCarBRData() {
        delBreakRules(mCurrentCar.getStrCarId_UUID());
        addCurrentCarBRData();
    }

	/**
	 * All inserts run in one transaction. If any insert throws, finally ends the transaction
	 * unmarked, none of the rows are kept, and the exception propagates.
	 */
	public static void addCurrentCarBRData() {
		if (mCurrentBreakRules == null|| mCurrentBreakRules.size() <= 0)
			return;
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        db.beginTransaction();
        try {
            for (DataBreakRules vehicleBreakRulesData : mCurrentBreakRules){
                int isJK = (!vehicleBreakRulesData.isFined()) ? 0 : 1;
                // Each call gives every rule a fresh random id and writes it back onto the object,
                // so calling this twice without deleting first stores every rule twice under
                // different ids.
                vehicleBreakRulesData.setId(UUID.randomUUID().toString());
                db.execSQL("INSERT INTO breakrules_data VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
                        , new Object[] {vehicleBreakRulesData.getId(),
                                mCurrentCar.getStrCarId_UUID(),
                                vehicleBreakRulesData.getStrHpzl(),
                                vehicleBreakRulesData.getStrWfdm(),
                                vehicleBreakRulesData.getStrJdcsyr(),
                                vehicleBreakRulesData.getStrHphm(),
                                vehicleBreakRulesData.getStrWfdz(),
                                vehicleBreakRulesData.getStrWfnr(),
                                vehicleBreakRulesData.getStrcjfs(),
                                vehicleBreakRulesData.getnWfjfs(),
                                vehicleBreakRulesData.getnWfdzLBS(),
                                vehicleBreakRulesData.getnFkje(), isJK,
                                // a missing date is stored as 0, as the query side expects
                                vehicleBreakRulesData.getDateBreakRules() == null ? 0L
                                        : vehicleBreakRulesData.getDateBreakRules().getTime(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis() });
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

	/**
	 * Deletes every break-rule row for the given car id in one statement; an unknown id deletes
	 * nothing.
	 */
	public static void delBreakRules(String strCarId_UUID) {
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        db.beginTransaction();
        db.delete("breakrules_data", "car_uuid = ?", new String[] { strCarId_UUID });
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/**
	 * Empties breakrules_data for all cars; mCurrentBreakRules in memory is not cleared.
	 */
	public static void delAllBRD() {
		SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		db.beginTransaction();
		db.execSQL("delete from breakrules_data");
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/**
	 * Descending order on date_update puts the newest row first. For example, rows updated at 1000
	 * and 2000 return 2000; no rows for the car returns 0.
	 */
	public static long curBRDLastUpdateTime() {
		long lastTime = 0;
		SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		Cursor c = db
				.rawQuery(
						"SELECT * FROM breakrules_data where car_uuid=? order by date_update desc",
                        new String[] { mCurrentCar.getStrCarId_UUID() });
		if (c.moveToFirst()) {
			lastTime = c.getLong(c.getColumnIndex("date_update"));
		}
		return lastTime;
	}

	/**
	 * Returns true when a different car (another car_id) already has the same hphm. The inner
	 * query leaves out the car's own id, so checking a car that is already saved does not match
	 * itself.
	 */
	public static boolean isExistCar(DataCarDetail newCar) {
		SQLiteDatabase db = DBHelper.getInstance(null).getReadableDatabase();
		Cursor c = db.rawQuery(
                "select * from (select * from user_carlist where car_id <>?) cars where hphm=?"
                , new String[] { newCar.getStrCarId_UUID(), newCar.getStrHphm() });
		return c.moveToFirst();
	}

	/**
	 * A missing key and a saved empty string both read as "" and give no current car. A saved id
	 * whose row was deleted also gives null through getSavedCurrentCar. The break-rule cache is
	 * not reloaded here; getCurrentBRData fills it on demand.
	 */
	public static void loadCurrentCar() {
		String strCarUUid = mContext.getSharedPreferences(PREFERENCES_CURRENT_CAR, Context.MODE_APPEND).getString("car", "");
		if (strCarUUid.length() <= 0) {
            mCurrentCar = null;
		} else {
            mCurrentCar = getSavedCurrentCar(strCarUUid);
		}
	}

}
