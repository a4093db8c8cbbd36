// Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): a search around "lng,lat".
package com.baidu.mapapi.cloud;

public class NearbySearchInfo {
	public String ak;
	public int geoTableId;
	public String location;
	public int radius = 1000;
	public int pageSize = 25;
	public int pageIndex;
	public String sortby;
	public String tags;
	public String q;
}
