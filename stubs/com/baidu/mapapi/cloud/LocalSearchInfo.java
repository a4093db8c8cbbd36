// Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): a search in one region (city).
package com.baidu.mapapi.cloud;

public class LocalSearchInfo {
	public String ak;
	public int geoTableId;
	public String region;
	public int pageSize = 25;
	public int pageIndex;
	public String tags;
	public String q;
}
