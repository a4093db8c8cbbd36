/*
 * Id and name pair held in public fields, with no behavior.
 */
package com.rentenix.vehicle.data;

public class DataBizTag {
	public int id;
	public String name;
}
