/*
 * Id and name pair for a service category, with public fields only.
 */
package com.rentenix.vehicle.data;

public class DataBizServiceCategory {
	public int id;
	public String name;
}
