/*
 * Shows a map with a marker for each user found by a nearby cloud search. On create the map
 * centres at zoom 15 on the position SettingActivity last stored and, if one exists, searches
 * around it. Every finished pan or zoom searches again around the new centre. The location button
 * asks for a fresh fix, marks it, recentres there and searches. Each search shows the progress
 * overlay, and getSearchResult hides it and replaces mPoiList and the markers.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.rentenix.android.BaseActivity;
import com.rentenix.vehicle.util.baidumap.LBSCloudSearch;
import com.rentenix.vehicle.util.baidumap.LBSLocation;
import com.rentenix.vehicle.util.baidumap.UserPoi;

import java.util.ArrayList;
import java.util.List;

public class ShowUserOnMapActivity extends BaseActivity implements LBSCloudSearch.OnLBSSearchCompleteListenner {
	 
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private LatLng latLng;
	private LBSCloudSearch lbsCloudSearch;
	public  List<UserPoi>  mPoiList = new ArrayList<UserPoi>();
	private RelativeLayout progress;
	private BitmapDescriptor marker;
    private BitmapDescriptor locationMarker;
    private ImageButton buttonMyLocation;
    private MyOnLocationCompleteListenner locationListener; // 最近交给LBSLocation的监听，onDestroy时注销
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showuseronmapactivity);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// The listener field is initialised when the activity object is built, so it is already
		// set here even though it is declared further down.
		mBaiduMap.setOnMapStatusChangeListener(listener);
		progress = (RelativeLayout) findViewById(R.id.progress);
		
		 
		MapStatus mMapStatus = new MapStatus.Builder().target(SettingActivity.latLng).zoom(15).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		marker = BitmapDescriptorFactory.fromResource(R.drawable.marke);  
		locationMarker = BitmapDescriptorFactory.fromResource(R.drawable.location_marker); 
		lbsCloudSearch = LBSCloudSearch.getInstance();
		lbsCloudSearch.setOnLBSSearchCompleteListenner(this);
		if(mPoiList!=null||mPoiList.size()!=0){
			mPoiList.clear();
		}
		
		// Without a stored fix, no first search runs, and the map waits for the user to move it or
		// press the location button.
		if (SettingActivity.latLng != null) {
			search(SettingActivity.latLng);
		}
		buttonMyLocation = (ImageButton) findViewById(R.id.buttonMyLocation);
		buttonMyLocation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showToast("正在定位，请稍后！", Toast.LENGTH_SHORT);
				// Each tap registers a new listener on the location helper before starting it, so
				// the result comes back to this screen.
				locationListener = new MyOnLocationCompleteListenner();
				LBSLocation lbsLocation = LBSLocation.getInstance(ShowUserOnMapActivity.this);
				lbsLocation.setOnLocationCompleteListenner(locationListener);
				lbsLocation.startLocation();
			}
		});
		

	}
	
	 
	    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// The map view, the cloud search and this screen's location listener are released along
    	// with the activity; lbsCloudSearch is checked because it is only assigned in onCreate.
    	mMapView.onDestroy(); 
    	if (lbsCloudSearch != null) {
			lbsCloudSearch.destroy();
		}
    	if (LBSLocation.getInstance(this).mOnLocationCompleteListenner == locationListener) {
			LBSLocation.getInstance(this).setOnLocationCompleteListenner(null);
		}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// The MapView has to receive the activity's resume and pause so it can manage its own
    	// rendering.
    	mMapView.onResume();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	mMapView.onPause();
    }

	// 地图状态监听器
	BaiduMap.OnMapStatusChangeListener listener = new BaiduMap.OnMapStatusChangeListener() {

		// 地图状态改变结束
		@Override
		public void onMapStatusChangeFinish(MapStatus status) {
			// 中心点发生变化，重新检索
			search(status.target);
		}

		@Override
		public void onMapStatusChange(MapStatus status) { 
			
		}

		@Override
		public void onMapStatusChangeStart(MapStatus status) {
      
		}  
	};
    
    
    
    
	
	/**
	 * 内部类用于更新地图位置
	 *
	 */
	private class MyOnLocationCompleteListenner implements LBSLocation.OnLocationCompleteListenner {
		@Override
		public void getLocation(BDLocation location) {
			// A null location only shows a toast; the map and its markers stay as they were.
			if(location== null){
				showToast("定位失败！", Toast.LENGTH_SHORT);
			}else{	
				mBaiduMap.clear();
				latLng = new LatLng(location.getLatitude(), location.getLongitude());  
				MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(15).build();
				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus); 
				mBaiduMap.addOverlay(new MarkerOptions().position(latLng).icon(locationMarker).title("当前所在的位置"));
				mBaiduMap.setMapStatus(mMapStatusUpdate); 
				search(latLng);
			}
		}
		
	}

	
	private void search(LatLng latLng) {
		// The overlay stays visible until getSearchResult runs, which hides it whatever the error
		// code.
		progress.setVisibility(View.VISIBLE);
		lbsCloudSearch.poiCloudNearbySearch(latLng, 50000, 0, "", 50, 0);
	}
	 
	@Override
	public void getSearchResult(CloudSearchResult result, int error) {
		progress.setVisibility(View.GONE);
		// Error -1 is treated as a network failure. Only 0 is processed; any other code just hides
		// the overlay.
		if(error==-1){
			showToast("网络异常！未获取到用户坐标信息！", Toast.LENGTH_LONG);
		}
		if(error==0){
			 
			 // Clearing first stops the results of one search from piling onto the previous ones.
			 if (mPoiList.size() > 0) {
				 mPoiList.clear();
			 }
			 
			 List<CloudPoiInfo> poiList = result != null ? result.poiList : null;
			 if (poiList != null && poiList.size() > 0) {
				 
				 for (CloudPoiInfo poiInfo : poiList) {
					 UserPoi poi = new UserPoi();
					 poi.setByCloudPoiInfo(poiInfo);
					 mPoiList.add(poi);
					    
				}
				 // Old markers are removed only when the new search found something; after an
				 // empty result the previous markers stay on the map.
				 mBaiduMap.clear();
				 if (latLng != null) mBaiduMap.addOverlay(new MarkerOptions().position(latLng).icon(locationMarker).title("当前所在的位置"));
				 MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(15).build();
				 MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
				 for (UserPoi poiInfo : mPoiList) {
					 LatLng ll = new LatLng(poiInfo.mLatitude,
						poiInfo.mLongtitude);
					 mBaiduMap.addOverlay(new MarkerOptions().position(ll)
						.icon(marker));
				}
			 }else{
				 showToast("未获取到用户坐标信息", Toast.LENGTH_SHORT);
			 }
		}
	 }
  
    
}
