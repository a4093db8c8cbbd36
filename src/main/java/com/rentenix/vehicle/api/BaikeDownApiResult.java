/*
 * Reply to BaikeDownApi, carrying the DataBaikeNews items in one list that stays null until
 * assigned.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataBaikeNews;

import java.util.List;

public class BaikeDownApiResult extends DataApiResult {
	
	private static final long serialVersionUID = 3799913921568312341L;
	
	public List<DataBaikeNews> baikeNewsList;
}
