// Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): one merchant of the geotable.
package com.baidu.mapapi.cloud;

import java.util.HashMap;
import java.util.Map;

public class CloudPoiInfo {
	public int uid;
	public String title;
	public String address;
	public double latitude;
	public double longitude;
	public int distance;
	public Map<String, Object> extras = new HashMap<String, Object>();
}
