/*
 * Shows a list of DataCarPoi places as markers on a Baidu map, each titled with its name and
 * address on two lines, and opens an info window on a marker tap that starts
 * BizMerchantDetailsActivity for the matching entry. onCreateView reads the initial list and city
 * from the fragment arguments, draws the markers and centres the map. refreshMapMarke later
 * replaces mPoiList and redraws, and the my-location button redraws around the user's position.
 * The marker title string is the shared key: the info-window click rebuilds each entry's title to
 * find its bizUUID, and the current-location title is excluded. The MapView gets the fragment's
 * pause, resume and destroy calls.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.rentenix.android.BaseFragment;
import com.rentenix.vehicle.util.baidumap.DataCarPoi;
import com.rentenix.vehicle.util.baidumap.LBSCloudSearch;
import com.rentenix.vehicle.util.baidumap.LBSLocation;

import java.util.ArrayList;
import java.util.List;

public class DiDianMapFragment extends BaseFragment implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {
	// 相关对象
	public static final String TAG = "DiDianMapFragment";
	private ImageButton buttonMyLocation;
	/**
	 * Filled from the fragment arguments in onCreateView. refreshMapMarke takes its own cityName
	 * and mSerachRegion parameters, which shadow these fields rather than updating them.
	 */
	private String cityName,// 当前城市
			mSearchType, mSerachRegion;
	
	private int mType;
	private BaiduMap mBaiduMap = null;
	MapView mMapView = null;
	private LBSCloudSearch lbsCloudSearch;

	/**
	 * Also the lookup table for info-window clicks, so its entries must match the markers on
	 * screen. refreshMapMarke swaps in the caller's list.
	 */
	public List<DataCarPoi> mPoiList;// 地图当前显示的所有Poi的列表
	
	/**
	 * Both descriptors are created in onCreateView and recycled in onDestroy, so no marker may be
	 * drawn with them after destruction.
	 */
	private BitmapDescriptor marker;
	private BitmapDescriptor locationMarker;

	public LocationClient mLocationClient = null;

	/** The last listener this fragment gave LBSLocation; dropped from it in onDestroy. */
	private MyOnLocationCompleteListenner myOnLocationCompleteListenner;

	public DiDianMapFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/* 界面初始化
	 *
	 * @param inflater
	 *
	 * @param container
	 *
	 * @param savedInstanceState
	 *
	 * @return
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_didian_map, container, false);
		Bundle bundle = getArguments();
		// The arguments bundle is required and must carry a non-null "poiList", since size() is
		// called on it on the next line.
		mPoiList = (ArrayList<DataCarPoi>) bundle.getSerializable("poiList");
		Log.d(TAG, "poiResultList.size()--" + mPoiList.size());
		mSearchType = bundle.getString("mSearchType");
		cityName = bundle.getString("cityName");
		mSerachRegion = bundle.getString("mSerachRegion");
		mType = bundle.getInt("mType");

		marker = BitmapDescriptorFactory.fromResource(R.drawable.marke);// 普通标注
		locationMarker = BitmapDescriptorFactory.fromResource(R.drawable.location_marker);// 当前位置标注

		mMapView = (MapView) view.findViewById(R.id.fragment_bmapView);
		mBaiduMap = mMapView.getMap();
		LatLng cenpt = null;
		// Centre choice: for the two recognised city names, use the first POI's coordinates if the
		// list has any, else a fixed coordinate for that city. For example, "新乡" with an empty
		// list centres on (35.307258, 113.91269). For any other cityName, cenpt stays null.
		if("郑州".equals(cityName)) {
			if (mPoiList != null && !mPoiList.isEmpty()) {// 移动地图到第一个marke的位置
				cenpt = new LatLng(mPoiList.get(0).mLatitude,
						mPoiList.get(0).mLongtitude);
			} else
				cenpt = new LatLng(34.75661, 113.649644);
		}
		else if("新乡".equals(cityName)) {
			if (mPoiList != null && !mPoiList.isEmpty()) {// 移动地图到第一个marke的位置
				cenpt = new LatLng(mPoiList.get(0).mLatitude,
						mPoiList.get(0).mLongtitude);
			} else
				cenpt = new LatLng(35.307258, 113.91269);
		}
		// The title format name + "\n" + baiduAddr is rebuilt in onInfoWindowClick to find the
		// bizUUID, so both places must change together.
		for (DataCarPoi poiInfo : mPoiList) {
			LatLng ll = new LatLng(poiInfo.mLatitude,poiInfo.mLongtitude);
			mBaiduMap.addOverlay(new MarkerOptions().position(ll).icon(marker)
					.title(poiInfo.name+"\n"+poiInfo.baiduAddr));
		}
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(15).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		mBaiduMap.setOnMarkerClickListener(this);
		mLocationClient = new LocationClient(getActivity().getApplicationContext());
		buttonMyLocation = (ImageButton) view.findViewById(R.id.buttonMyLocation);
		// Each tap registers a fresh listener on the shared LBSLocation instance. The result
		// arrives in MyOnLocationCompleteListenner.getLocation, which redraws the map around the
		// user.
		buttonMyLocation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showToast("正在定位，请稍后！", Toast.LENGTH_SHORT);
				
				myOnLocationCompleteListenner = 
						new MyOnLocationCompleteListenner();
				LBSLocation lbsLocation = 
						LBSLocation.getInstance(getActivity());
				lbsLocation.setOnLocationCompleteListenner(myOnLocationCompleteListenner);
				lbsLocation.startLocation();
				
			}
		});

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 界面销毁
	 */
	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy Called");
		// Stops the location client and cloud search if present, takes this fragment's listener
		// off the shared LBSLocation, then recycles both bitmap descriptors.
		mMapView.onDestroy();
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		LBSLocation lbsLocation = LBSLocation.getInstance(getActivity());
		if (lbsLocation.mOnLocationCompleteListenner == myOnLocationCompleteListenner) {
			lbsLocation.setOnLocationCompleteListenner(null);
		}
		if(lbsCloudSearch != null) {
			lbsCloudSearch.destroy();
		}
		marker.recycle();
		locationMarker.recycle();
		super.onDestroy();
	}


	@Override
	public void onPause() {
		Log.d(TAG, "onPause Called");
		// MapView must receive the host's lifecycle calls to pause and resume its rendering.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume Called");
		mMapView.onResume();
		super.onResume();
	}
	
	@Override
	public void onMapClick(LatLng point) {
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		// Shows the name of a tapped base-map POI. Returning true marks the event as handled.
		Toast.makeText(getActivity(), mapPoi.getName(), Toast.LENGTH_SHORT)
				.show();
		return true;
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		// Centres the map on the tapped marker before the info window is built.
		MapStatus mMapStatus = new MapStatus.Builder()
		.target(marker.getPosition()).build();
	MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
		.newMapStatus(mMapStatus);
	mBaiduMap.setMapStatus(mMapStatusUpdate);
	
	// The info window's content is a plain Button: popup background, the marker's two-line title,
	// and a fixed width of 400 pixels.
	Button button = new Button(getActivity().getApplicationContext());
	button.setBackgroundResource(R.drawable.popup);
    button.setText(marker.getTitle());
    button.setTextColor(Color.parseColor("#666666"));
    button.setPadding(10, 5, 10, 15);
    button.setWidth(400);
	LatLng ll = marker.getPosition();
	// Converts the marker position to screen pixels, moves it 47 pixels up (screen y grows
	// downward), and converts back to LatLng. The info window is therefore anchored higher than
	// the marker point.
	Point p = mBaiduMap.getProjection().toScreenLocation(ll);
	p.y -= 47;
	LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
	InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
		@Override
		public void onInfoWindowClick() {
		   // A tap on the current-location marker's window does nothing, because that title
		   // matches no POI.
		   if(!"当前所在的位置".equals(marker.getTitle())) {
				Intent it = new Intent();
				it.setClass(getActivity(), BizMerchantDetailsActivity.class);
				// Linear search by rebuilt title; the first match wins. Two entries with the same
				// name and address always open the first one's bizUUID. With no match, the
				// activity starts without a bizUUID extra.
				for (int i = 0; i < mPoiList.size(); i++) {
					String str = mPoiList.get(i).name+"\n"+mPoiList.get(i).baiduAddr;
					if (str.equals(marker.getTitle())) {
						it.putExtra("bizUUID", mPoiList.get(i).bizUUID);
						break;
					}
				}
					startActivity(it);
		    }
		}
    };
    InfoWindow mInfoWindow = new InfoWindow(button, llInfo, listener);
	mBaiduMap.showInfoWindow(mInfoWindow);
	return true;
	}
	
	/**
	 * 从外面把查询到的poiResult传入，并绑定至marke
	 * @param poiResult
	 * @param mSerachRegion
	 * @param cityName
	 */
	public void refreshMapMarke(List<DataCarPoi> poiResult, String mSerachRegion, String cityName) {
		// Does nothing if called before onCreateView has obtained the map. clear() removes every
		// overlay, including the current-location marker.
		if (mBaiduMap != null) {
			mBaiduMap.clear();
			mPoiList = poiResult;
			LatLng cenpt=null;
			if("郑州".equals(cityName)) {
				// Unlike onCreateView, the fixed city coordinate is also used when the search
				// region equals the city name. For example, cityName and mSerachRegion both "郑州"
				// centre on (34.75661, 113.649644) even when there are results; any other region
				// centres on the first result.
				if (poiResult != null && !poiResult.isEmpty() && !"郑州".equals(mSerachRegion)) {
					cenpt = new LatLng(poiResult.get(0).mLatitude,
									poiResult.get(0).mLongtitude);
				} else
					cenpt = new LatLng(34.75661, 113.649644);
			}
			else if("新乡".equals(cityName)) {
				if (poiResult != null && !poiResult.isEmpty() && !"新乡".equals(mSerachRegion)) {
					cenpt = new LatLng(poiResult.get(0).mLatitude,
									poiResult.get(0).mLongtitude);
				} else
					cenpt = new LatLng(35.307258, 113.91269);
			}
			MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(15).build();
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
			mBaiduMap.setMapStatus(mMapStatusUpdate);
			for(DataCarPoi poiInfo : poiResult) {
				LatLng ll = new LatLng(poiInfo.mLatitude,poiInfo.mLongtitude);
				mBaiduMap.addOverlay(new MarkerOptions().position(ll).icon(marker)
						.title(poiInfo.name+"\n"+poiInfo.baiduAddr));
			}
		}
	}
	
	/**
	 * LBS搜索完成事件处理监听
	 *
	 */
	private class MyOnLBSSearchCompleteListenner implements
	LBSCloudSearch.OnLBSSearchCompleteListenner{
	
		/**
		 * Status -1 shows a network-error toast. Status 0 replaces all overlays with the cloud
		 * POIs, titled title + "\n" + address. Any other status only logs. mPoiList is not updated
		 * here, so info-window lookups still search the old list.
		 */
		@Override
		public void getSearchResult(CloudSearchResult cloudSearchResult, int status) {//搜索完成
			if(status == -1) {// 网络异常
				showToast("网络异常！未获取到商家信息！",Toast.LENGTH_LONG);
			}
			else {
				Log.d(TAG, "TotalPoiNum--" + cloudSearchResult.size);
				Log.d(TAG, "TotalPageNum--" + cloudSearchResult.total);
				if (status == 0) {// 如果正常获取到了搜索结果
					mBaiduMap.clear();
					for (CloudPoiInfo cloudPoiInfo : cloudSearchResult.poiList) {
						mBaiduMap.addOverlay(new MarkerOptions()
								.position(
										new LatLng(
												cloudPoiInfo.latitude,
												cloudPoiInfo.longitude))
								.icon(marker)
								.title(cloudPoiInfo.title+"\n"+cloudPoiInfo.address));
						}
					}
				}
			}
		}
		
		/**
		 * 定位完成监听器
		 *
		 */
		private class MyOnLocationCompleteListenner implements LBSLocation.OnLocationCompleteListenner{
			
			@Override
			public void getLocation(BDLocation location) {
				// Redraws from scratch: the user's marker uses the title that onInfoWindowClick
				// skips, then every mPoiList marker is redrawn, and the map is centred on the user
				// at zoom 15. A null location only shows a toast.
				if(location != null) {
					mBaiduMap.clear();
					LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());//当前位置坐标
					MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(15).build();
					MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
					mBaiduMap.addOverlay(
							new MarkerOptions()
							.position(latLng)
							.icon(locationMarker)
							.title("当前所在的位置"));
					
					for (DataCarPoi poiInfo : mPoiList) {
						LatLng ll = new LatLng(poiInfo.mLatitude,poiInfo.mLongtitude);
						mBaiduMap.addOverlay(new MarkerOptions().position(ll).icon(marker)
								.title(poiInfo.name+"\n"+poiInfo.baiduAddr));
					}
					mBaiduMap.setMapStatus(mMapStatusUpdate);
					
				}
				else
					showToast("定位失败！", Toast.LENGTH_SHORT);
			}
		}
}
