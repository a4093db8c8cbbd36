/*
 * Describes one SQL table through the DatabaseColumn contract: the overrides return a table name,
 * a content URI and a static map from each column name to its SQL type clause. The static block
 * fills that map once, when the class loads, so every instance shares the same map.
 */
package com.rentenix.vehicle.db;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class Biz_serviceColumn  extends DatabaseColumn  {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.rentenix.vehicle.app/Biz_serviceColumn");

	public static final String TABLE_NAME = "Biz_serviceColumn";
	
	public static final String ID 			= "id";
	public static final String CATEGORY_ID 	= "category_id";
	public static final String NAME 		= "name";
	
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public Uri getTableContent() {
		return CONTENT_URI;
	}

	private static final Map<String, String> mColumnMap = new HashMap<String, String>();

	@Override
	protected Map<String, String> getTableMap() {
		return mColumnMap;
	}

	static {
		mColumnMap.put(ID, "integer PRIMARY KEY NOT NULL");
		
		mColumnMap.put(CATEGORY_ID, "integer");
		mColumnMap.put(NAME, "VARCHAR(48)");
	}
}
