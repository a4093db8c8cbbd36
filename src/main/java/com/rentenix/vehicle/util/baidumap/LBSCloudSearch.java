/*
 * Runs Baidu LBS cloud searches against one geotable through a lazily created shared instance.
 * Each search binds CloudManager to the inner listener, turns a tag or service name into its id
 * through DMBizService, fills in defaults for missing sizes, and starts the request. Results
 * arrive later at MyLBSSearchListener, which passes them to the listener set by
 * setOnLBSSearchCompleteListenner, so that listener must be set before a search returns. destroy
 * releases the manager.
 */
package com.rentenix.vehicle.util.baidumap;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.cloud.LocalSearchInfo;
import com.baidu.mapapi.cloud.NearbySearchInfo;
import com.baidu.mapapi.model.LatLng;
import com.rentenix.utils.DionUtilString;
import com.rentenix.vehicle.datamanage.DMBizService;

/**
 * 
 * <p>
 * 1, LBS云查询
 * <p>
 * 2, LBS，云圈 每条信息表示一个地理实体，每个地理实体信息由 经纬度和属性组成， 属性形式为键值对，即key-value。属性中可以包含但不限于该地点的 地址、联系方式、拓展属性
 */
public class LBSCloudSearch {
	private static LBSCloudSearch mLbsCloudSearch;
	private CloudManager cloudManager;
	/** 百度地图,LBS云检索:回调 */
	public interface OnLBSSearchCompleteListenner {
		public void getSearchResult(CloudSearchResult result, int error);
	}

	public static LBSCloudSearch getInstance(){
		if(mLbsCloudSearch==null){
			mLbsCloudSearch=new LBSCloudSearch();
		}
		return mLbsCloudSearch;
	}
	
	/** 百度地图,LBS云检索:回调> */
	private OnLBSSearchCompleteListenner mOnLBSSearchCompleteListenner;

	public void setOnLBSSearchCompleteListenner(
			OnLBSSearchCompleteListenner onLBSSearchCompleteListenner) {
		this.mOnLBSSearchCompleteListenner = onLBSSearchCompleteListenner;
	}

	/** 百度地图,LBS云检索:回调实例 */
	private MyLBSSearchListener mMyLBSSearchListener = new MyLBSSearchListener();

	public class MyLBSSearchListener implements CloudListener {

		@Override
		public void onGetSearchResult(CloudSearchResult result, int error) {
			// Passes the result and error code on unchanged; detail results below are ignored.
			mOnLBSSearchCompleteListenner.getSearchResult(result, error);
		}

		@Override
		public void onGetDetailSearchResult(DetailSearchResult result, int error) {
		}
	}

	/** 百度地图,LBS云检索:周边检索 */
	public boolean poiCloudNearbySearch(LatLng currentLocation,int searchRange,int searchSelection,String desc,int pageSize,int pageIndex) {
		if(currentLocation==null)//尚未定位，等定位结果再查
			return false;
		if(cloudManager==null)
			cloudManager = CloudManager.getInstance();
		// init runs again on every search, binding the manager to this instance's listener each
		// time.
		cloudManager.init(mMyLBSSearchListener);
		// searchSelection 1 filters by tag id and 2 sends the service id as the query; with any
		// other value no filter is sent. Example: with selection 1, a tag name becomes its id as a
		// decimal string in tags.
		if(!DionUtilString.isStrEmpty(desc)){
			if(searchSelection == 1){//按标签查找id
				desc = DMBizService.getTagIdByName(desc)+"";
			}else if(searchSelection == 2){//按服务查找id
				desc = DMBizService.getServIdByName(desc)+"";
			}
		}
		NearbySearchInfo nearBySearchInfo = new NearbySearchInfo();
		nearBySearchInfo.ak = "YOUR_BAIDU_MAP_AK";
		nearBySearchInfo.geoTableId = 55192;
		// The location is written longitude first, e.g. LatLng(39.9, 116.4) gives "116.4,39.9".
		nearBySearchInfo.location = currentLocation.longitude + "," + currentLocation.latitude;
		// Non-positive values fall back to defaults: a radius of 0 becomes 1000 and a pageSize of
		// 0 becomes 25. Results are sorted by distance.
		nearBySearchInfo.radius = searchRange > 0 ? searchRange : 1000;
		nearBySearchInfo.pageSize = pageSize > 0 ? pageSize : 25;
		nearBySearchInfo.pageIndex = pageIndex;
		nearBySearchInfo.sortby = "distance:1";
		
		if (searchSelection == 1)
			nearBySearchInfo.tags = desc;
		else if(searchSelection == 2)
			nearBySearchInfo.q = desc;
		// Returns the SDK's result for starting the request; the search results come later through
		// the listener.
		return cloudManager.nearbySearch(nearBySearchInfo);
	}

	/** 百度地图,LBS云检索:本地检索 */
	public void poiCloudLocalSearch(int searchSelection,String region,String desc,int pageSize,int pageIndex) {
		if(cloudManager==null)
			cloudManager = CloudManager.getInstance();
		// Unlike the nearby search there is no location check here; region alone limits the
		// search, and nothing is returned.
		cloudManager.init(mMyLBSSearchListener);
		LocalSearchInfo localSearchInfo = new LocalSearchInfo();
		localSearchInfo.ak = "YOUR_BAIDU_MAP_AK";
		localSearchInfo.geoTableId = 55192;
		localSearchInfo.region = region;
		localSearchInfo.pageSize = pageSize > 0  ? pageSize : 25;
		localSearchInfo.pageIndex = pageIndex;
        if(!DionUtilString.isStrEmpty(desc)){
        	if(searchSelection == 1){//按标签查找id
				desc = DMBizService.getTagIdByName(desc)+"";
			}else if(searchSelection == 2){//按服务查找id
				desc = DMBizService.getServIdByName(desc)+"";
			}
        }
		if (searchSelection == 1)
			localSearchInfo.tags = desc;
		else if(searchSelection == 2)
			localSearchInfo.q = desc;
		cloudManager.localSearch(localSearchInfo);
	}

	/** Activity销毁 调用 销毁百度地图云检索 */
	public void destroy() {
		// Does nothing if no search has created the manager yet.
		if(cloudManager!=null)
			cloudManager.destroy();
	}
}
