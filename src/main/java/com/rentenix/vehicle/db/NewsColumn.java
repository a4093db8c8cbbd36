/*
 * Maps a news table to the DatabaseColumn contract. The constants name each column, and the
 * overrides return the table name, the content URI and a static map of type clauses. The static
 * block fills that map once, when the class loads, with uuid as the primary key and type clauses
 * for the remaining columns, so all instances share one map.
 */
package com.rentenix.vehicle.db;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class NewsColumn extends DatabaseColumn {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.rentenix.vehicle.app/news");

	
	public static final String TABLE_NAME = "news";
	
	public static final String UUID 				= "uuid";
	public static final String PRIMARY_TYPE 		= "primary_type";
	public static final String TYPE 				= "type";
	public static final String TITLE				= "title";
	public static final String SUMMARY 				= "summary";
	public static final String PIC_URL 				= "pic_url";
	public static final String AUTHOR_UUID			= "author_uuid";
	public static final String AUTHOR_NAME  		= "author_name";
	public static final String GMT_ISSUE 			= "gmt_issue";
	// 是否已阅读
	public static final String HAVE_READ 			= "have_read";
	public static final String TIMESTAMP 			= "timestamp";
	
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
		// char(36) fits the hyphenated text form of a UUID: 8+4+4+4+12 = 32 hex digits plus 4
		// hyphens gives 36 characters.
		mColumnMap.put(UUID, 			"char(36) PRIMARY KEY NOT NULL");
		mColumnMap.put(PRIMARY_TYPE,	"integer");
		mColumnMap.put(TYPE, 			"integer");
		mColumnMap.put(TITLE, 			"integer");
		mColumnMap.put(SUMMARY, 		"integer");
		mColumnMap.put(PIC_URL, 		"integer");
		mColumnMap.put(AUTHOR_UUID, 	"integer");
		mColumnMap.put(AUTHOR_NAME,		"integer");
		mColumnMap.put(GMT_ISSUE, 		"integer");
		mColumnMap.put(HAVE_READ, 			"integer");
		mColumnMap.put(TIMESTAMP, 			"integer");
	}
}
