/*
 * Service entry with its own id and name plus a category_Id number.
 */
package com.rentenix.vehicle.data;

public class DataBizService {

	public int category_Id;
	public int id;
	public String name;
}
