/*
 * Serializable id and name pair for a car brand, with an empty constructor and one that sets both
 * fields.
 */
package com.rentenix.vehicle.data;

import java.io.Serializable;

public class DataCarTypeBrand implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;

	public DataCarTypeBrand() {
	}

	public DataCarTypeBrand(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
