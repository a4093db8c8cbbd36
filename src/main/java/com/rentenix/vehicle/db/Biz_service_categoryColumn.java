/*
 * Describes a two-column table through the DatabaseColumn contract: the overrides return its name,
 * its content URI and a shared static map of column types. The static block fills that map once,
 * when the class loads.
 */
package com.rentenix.vehicle.db;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class Biz_service_categoryColumn  extends DatabaseColumn  {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.rentenix.vehicle.app/Biz_service_category");

	public static final String TABLE_NAME = "Biz_service_category";
	
	public static final String ID = "id";
	
	public static final String NAME = "name";
	
	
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
		// The not null clause makes the database refuse any row that has no name.
		mColumnMap.put(NAME, "text not null");
	}

}
