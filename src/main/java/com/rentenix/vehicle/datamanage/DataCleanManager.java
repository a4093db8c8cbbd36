/*
 * Empties whole tables of the app database.
 */
package com.rentenix.vehicle.datamanage;

import android.database.sqlite.SQLiteDatabase;

public class DataCleanManager {
	/**
	 * 清空数据库中的指定表
	 */
	public static void deleteTable(String table) {
		SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
		// A null where clause deletes every row; the table itself stays.
		db.delete(table, null, null);
		// Closes the database after each call, so each call opens it again.
		db.close();
	}
}
