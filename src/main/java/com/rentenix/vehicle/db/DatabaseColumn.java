/*
 * Base for table column definitions: each subclass gives its table name, content Uri and a column
 * map.
 */
package com.rentenix.vehicle.db;

import android.net.Uri;

import java.util.Map;

/**
 * 数据库表列定义的基类
 */
public abstract class DatabaseColumn {

	public abstract String getTableName();

	public abstract Uri getTableContent();

	protected abstract Map<String, String> getTableMap();

}
