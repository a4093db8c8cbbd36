/*
 * Public-field holder for one item: parent and own ids, picture URL, title, description and link.
 */
package com.rentenix.vehicle.data;

public class DataBaikeForWxin {
	public String mParentId;
	
	public String mBaikeUuid;

	public String picUrl;
	
	public 	 String     title;
	
	public  String  description;
	
	public  String url;

}
