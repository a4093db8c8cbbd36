/*
 * Bundles one business's base record with its badge-type list and service-detail list.
 */
package com.rentenix.vehicle.data;

import java.util.List;

public class DataBizInfo {

	public DataBizBase mDataBizBase;
	
	
	public List<DataBizBadgeType>  mdataBizBadgeTypes;



	public List<DataBizServiceDetail>   mDataBizServiceTypes;
	
}
