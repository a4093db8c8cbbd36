/*
 * Exposes a business's base data, photos, service details, integer list and badge types as public
 * fields, with no accessors.
 */
package com.dorrelix.api.response;

import com.rentenix.vehicle.data.DataBizBadgeType;
import com.rentenix.vehicle.data.DataBizBase;
import com.rentenix.vehicle.data.DataBizServiceDetail;

import java.util.List;

/**
 * 4S店详细信息
 *
 */
public class BizDetailApiRespBean extends ApiRespBean {
	
	public DataBizBase mDataBizBase;
	
	public List<String> mBizPhoto;
	
	public List<DataBizServiceDetail> mDataBizServiceTypes;
	
	/**
	 * Despite the name, this is a list of integers with no keys.
	 */
	public List<Integer> mBizSeriesMap;
	
	public List<DataBizBadgeType> mdataBizBadgeTypes;

}
