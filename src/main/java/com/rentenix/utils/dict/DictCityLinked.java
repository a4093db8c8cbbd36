/*
 * Builds HTML option lists straight from a MySQL database over JDBC. Each dictionary is a table
 * named after the dictionary, with an ID column named dictName plus "ID" and a text column named
 * dictName. Each loader opens a new connection, turns every row into an option tag and then closes
 * the connection. loadDictValues leaves mDictValues empty, so the inherited createDictByName finds
 * no packed string and returns null.
 */
package com.rentenix.utils.dict;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class DictCityLinked extends DictGroupMemory {
	String url="jdbc:mysql://203.0.113.10:13306/vehicle_app?autoReconnect=true";

	String user="appuser";

	String password="<DB_PASSWORD>";
	private Connection getConnection()throws Exception {
		Class.forName("com.mysql.jdbc.Driver");
		return DriverManager.getConnection(url, user, password);
	}

	@Override
	public void loadDictValues() {

	}

	/**
	 * Wraps a name in backticks and doubles any backtick inside it, so a name built from dictName
	 * stays one identifier; city becomes `city` and cityID becomes `cityID`.
	 */
	private static String quoteIdentifier(String name) {
		return "`" + name.replace("`", "``") + "`";
	}

	public String loadDictFromDb(String dictName) throws Exception {
		Connection connection=this.getConnection();
		Statement statement=connection.createStatement();
		// Rows come in ascending ID order, with no placeholder option, and an empty table returns
		// an empty string.
		String sql = "select * from "+quoteIdentifier(dictName)+" order by "+quoteIdentifier(dictName+"ID")+" asc";
		ResultSet rs=statement.executeQuery(sql);
		String value = "";
		while (rs.next()) {
			String code = rs.getString(dictName + "ID");
			String name = rs.getString(dictName);
			value += ("<option value='" + code +"'>"+name+"</option>");
		}
		connection.close();
		return value;
	}

	public String loadDictFromDb(String dictName,String fatherID) throws Exception {
		Connection connection=this.getConnection();
		// Keeps only rows whose father column equals fatherID, in descending ID order; the parent
		// ID is bound as a parameter rather than joined into the text.
		String sql = "select * from "+quoteIdentifier(dictName)+" where father=? order by "+quoteIdentifier(dictName+"ID")+" desc";
		PreparedStatement statement=connection.prepareStatement(sql);
		statement.setString(1, fatherID);
		ResultSet rs = statement.executeQuery();
		String value = "";
		while (rs.next()) {
			String code = rs.getString(dictName + "ID");
			String name = rs.getString(dictName);
			value += ("<option value='" + code +"'>"+name+"</option>");
		}
		connection.close();
		return value;
	}
}
