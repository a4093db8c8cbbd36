/*
 * Result holding a uuid, an articleCount and the DataBaikeForWxin article list; the count is its
 * own field and is not computed from the list.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataBaikeForWxin;

import java.util.List;

public class BaikeForWxinQueryApiResult extends DataApiResult {

	private static final long serialVersionUID = 2958383971590033629L;
	public String uuid;
	public int articleCount;
	public List<DataBaikeForWxin> articleList;
}
