/*
 * Serializable pair of a numeric id and a name for a badge type.
 */
package com.rentenix.vehicle.data;

import java.io.Serializable;

public class DataBizBadgeType implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
}
