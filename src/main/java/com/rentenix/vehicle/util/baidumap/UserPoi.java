/*
 * Serializable map point that keeps only a longitude and a latitude.
 */
package com.rentenix.vehicle.util.baidumap;

import com.baidu.mapapi.cloud.CloudPoiInfo;

import java.io.Serializable;

public class UserPoi implements Serializable {

	private static final long serialVersionUID = 1L;
	public double mLongtitude;
	public double mLatitude;

	/**
	 * Copies just the two coordinates from the cloud POI; the rest of info is not kept.
	 */
	public void setByCloudPoiInfo(CloudPoiInfo info) {
		mLongtitude = info.longitude;
		mLatitude = info.latitude;
	}
}
