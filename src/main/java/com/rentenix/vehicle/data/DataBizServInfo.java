/*
 * Numbered, named group carrying a list of DataBizService entries.
 */
package com.rentenix.vehicle.data;

import java.util.List;

public class DataBizServInfo {
	public int id;
	public String name;
	public List<DataBizService> serverTypes;
}
