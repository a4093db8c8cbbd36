/*
 * Serializable car model with id and name, plus a cardbSeriesid link and a year left to the caller
 * to set.
 */
package com.rentenix.vehicle.data;

import java.io.Serializable;

public class DataCarTypeModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
	public int cardbSeriesid;
	public int year;

	public DataCarTypeModel() {
	}

	public DataCarTypeModel(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
