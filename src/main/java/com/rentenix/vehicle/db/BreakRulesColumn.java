/*
 * Holds column-name constants for a table of rule-break records, with each row tied to a car
 * through car_uuid. It also has a static map, and its static block seeds that map with the id
 * column's type clause.
 */
package com.rentenix.vehicle.db;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class BreakRulesColumn  extends DatabaseColumn  {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.rentenix.vehicle.app/BreakRulesColumn");
	
	public static final String TABLE_NAME = "BreakRulesColumn";
	
	public static final String ID 			= "id";
	public static final String HPZL 		= "hpzl";
	public static final String HPHM 		= "hphm";
	
	/**
	 * Ties a record to a car through that car's uuid text, not through the numeric id that serves
	 * as this table's primary key.
	 */
	public static final String CAR_UUID		= "car_uuid";
	
	public static final String JDCSYR 		= "jdcsyr";
	public static final String FKJE 		= "fkje";
	public static final String WFJFS 		= "wfjfs";
	public static final String WFDM 		= "wfdm";
	public static final String WFNR 		= "wfnr";
	public static final String WFDZ 		= "wfdz";
	public static final String WFDZ_LBS 	= "wfdz_lbs";
	public static final String CJFS 		= "cjfs";
	
	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public Uri getTableContent() {
		return null;
	}

	private static final Map<String, String> mColumnMap = new HashMap<String, String>();
	
	@Override
	protected Map<String, String> getTableMap() {
		return null;
	}

	static {
		mColumnMap.put(ID, "integer PRIMARY KEY NOT NULL");
	}
}
