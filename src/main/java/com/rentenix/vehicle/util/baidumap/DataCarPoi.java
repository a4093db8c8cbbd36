/*
 * A serializable point of interest filled from one of two Baidu search results. setByCloudPoiInfo
 * copies an LBS cloud result and sets type to 1; setByMKPoiInfo copies a local search result and
 * sets type to 0. needMerge compares two entries by baiduUid and type.
 */
package com.rentenix.vehicle.util.baidumap;

import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.Serializable;
import java.util.Map;

public class DataCarPoi implements Serializable {

	private static final long serialVersionUID = 1886849243475700752L;
	/** lbs云检索的uid */
	public int lbsUid;
	/** 0: 百度本地检索, 1: lbs云检索 */
	public int type = 0;
	/** lbsAddr */
	public String lbsAddr;
	/** baiduAddr */
	public String baiduAddr;
	/** 百度检索的uid */
	public String baiduUid = "";
	/** baiduPoint, mapPoint */
	public Double mLongtitude;
	public Double mLatitude;
	/** lbs云检索的个性标签 biz_tag */
	public String bizTag;
	/** lbs云检索的biz_badge */
	public String bizBadgeUrl;
	/** lbs云检索的biz_photo */
	public String bizPhotoUrl;
	/** lbs云检索的biz_uuid */
	public String bizUUID;
	public String contactPhone;
	/** LBS的title, baidu的name */
	public String name;
	/** 距离 */
	public int distance;
	public Map<String, Object> extras;
	public String poiUid;

	
	public void setByCloudPoiInfo(CloudPoiInfo info) {
		type = 1;
		lbsUid = info.uid;
		mLongtitude = info.longitude;
		mLatitude = info.latitude;
		// The cloud address is stored in baiduAddr; neither setter fills lbsAddr.
		baiduAddr = info.address;
		name = info.title;
		distance = info.distance;
		Map<String, Object> mExtras = info.extras;
		// The biz fields come from the extras map and are cast to String; a missing key leaves its
		// field null.
		bizUUID = (String) mExtras.get("biz_uuid");
	    bizBadgeUrl = (String) mExtras.get("biz_badge");
	    bizTag = (String) mExtras.get("biz_tag");
	    bizPhotoUrl = (String) mExtras.get("biz_photo");
	}

	public void setByMKPoiInfo(PoiInfo info) {
		type = 0;
		baiduUid = info.uid;
		baiduAddr = info.address;
		mLongtitude = info.location.longitude;
		mLatitude = info.location.latitude;
		name = info.name;
	}
	
	/**
	 * 同一百度uid但来源类型不同时需要合并
	 * @param poi
	 * @return
	 */
	public boolean needMerge(DataCarPoi poi) {
		// Example: a local entry (type 0) and a cloud entry (type 1) with equal baiduUid need
		// merging; two entries of the same type never do.
		return poi.baiduUid.compareTo(baiduUid) == 0 && poi.type != type;
	}

	public void mergePoi(DataCarPoi poi) {
		
	}
}
