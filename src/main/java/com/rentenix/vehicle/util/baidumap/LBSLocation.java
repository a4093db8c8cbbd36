/*
 * Wraps a Baidu LocationClient set up for single GPS-enabled fixes that include an address and
 * bd09ll coordinates. getInstance builds the shared instance on the application context.
 * startLocation starts the client when needed and requests a fix. MyLocationListenner passes each
 * fix to the registered OnLocationCompleteListenner and then stops the client, so the next fix
 * needs another startLocation call.
 */
package com.rentenix.vehicle.util.baidumap;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * <p>百度LBS定位
 */
public class LBSLocation {
	/**Application的context（不留住Activity）*/
	public static Context mContext;

	/**单例模式实现*/
	private static LBSLocation location = null;

	/**百度地图，LBS定位：定位client*/
	public LocationClient mLocationClient = null;
	
	/**百度地图，LBS定位：回调>*/
	public OnLocationCompleteListenner mOnLocationCompleteListenner;
	
	/**百度地图，LBS定位：回调实例*/
	private MyLocationListenner mMyLocationListenner=new MyLocationListenner();
	
	/**百度地图，LBS定位：回调接口*/
	public interface OnLocationCompleteListenner{
		public void getLocation(BDLocation location);
	}
	
	/**百度地图，LBS定位：初始化数据*/
	private LBSLocation(Context context) {
		mLocationClient = new LocationClient(context); 
		mLocationClient.registerLocationListener(mMyLocationListenner); //注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//打开Gps
		option.setIsNeedAddress(true);//返回的定位结果包含地址信息
		option.setCoorType("bd09ll");//返回百度经纬度
		option.setScanSpan(0);//设置发起定位请求的间隔时间为0ms，只定位一次

		mLocationClient.setLocOption(option);
		Log.d("registerLocationListener", "注册");
	}

	/**百度地图，LBS定位：获取单例*/
	public static LBSLocation getInstance(Context context) {
		if (location == null) {
			location = new LBSLocation(context.getApplicationContext());
		}
		// mContext is updated on every call, but the client keeps the context from the first call;
		// both are application contexts.
		mContext = context.getApplicationContext();
		return location;
	}

	/**定位监听*/
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null){
				// A null result only shows a toast; the client is not stopped and the listener is
				// not called.
				Toast.makeText(mContext, "定位失败！请重新定位！", Toast.LENGTH_SHORT).show();
			}else{
				// Logs the latitude scaled by 1E6 and truncated, e.g. 39.915 becomes 39915000.
				Log.d("GeoPoint", "横坐标："+(int) (location.getLatitude() * 1E6)+".......");
				if(mOnLocationCompleteListenner != null)//界面销毁时已注销监听
					mOnLocationCompleteListenner.getLocation(location);
				mLocationClient.stop();
			}
		}
	}
	
	/**setter**/
	public void setOnLocationCompleteListenner(
			OnLocationCompleteListenner onLocationCompleteListenner) {
		this.mOnLocationCompleteListenner = onLocationCompleteListenner;
	}

	/**百度地图，LBS定位：发起定位请求*/
	public void startLocation() {
		if(mLocationClient!=null && !mLocationClient.isStarted()){
			Log.d("isStarted", "isStarted");
			mLocationClient.start();
		}
		// A fix is requested on every call, whether or not the client was already running.
		mLocationClient.requestLocation();
		Log.d("locationStart", "开始定位");
	}
}
