// Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): one page of hits and the total.
package com.baidu.mapapi.cloud;

import java.util.ArrayList;
import java.util.List;

public class CloudSearchResult {
	public int size;
	public int total;
	public List<CloudPoiInfo> poiList = new ArrayList<CloudPoiInfo>();
}
