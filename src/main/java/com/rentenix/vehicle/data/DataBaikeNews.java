/*
 * Serializable, nestable entry: mSubNewsList holds children of the same type, and the fixed
 * serialVersionUID keeps stored forms readable while it stays unchanged.
 */
package com.rentenix.vehicle.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DataBaikeNews implements Serializable {
	
	private static final long serialVersionUID = 7249669170261752519L;
	public	String	mParentId;
	
	public	String	mBaikeUuid;

	public	Integer	mType;
	
	public	Date	mPutDate;
	
	public	String	mTitle;
	
	public	String	mPic_url;
	
	public	int		mIntOrder;
	
	public	List<DataBaikeNews>   mSubNewsList;

}
