/*
 * Application subclass that publishes itself as a static instance. At process start it prepares
 * the database helper, the image disk cache, the user, car type, service and car data managers,
 * and the map SDK, in that order. DMCarList and DMUser get the application context before
 * loadCurrentUser and loadCurrentCar run. The Bluetooth helper is created only on its first
 * request.
 */
package com.rentenix.vehicle;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.SDKInitializer;
import com.rentenix.android.cache.image.DiskLruImageCache;
import com.rentenix.vehicle.datamanage.DBHelper;
import com.rentenix.vehicle.datamanage.DMBizService;
import com.rentenix.vehicle.datamanage.DMCarList;
import com.rentenix.vehicle.datamanage.DMCarType;
import com.rentenix.vehicle.datamanage.DMUser;
import com.rentenix.vehicle.obd.OBDBlueHelper;

public class VehicleApplication extends FrontiaApplication {
	private static final String TAG = "VehicleApplication";

	private static VehicleApplication instance;

	public static VehicleApplication getInstance() {
		return instance;
	}
	
	public OBDBlueHelper mDionBlue = null;
	
	public OBDBlueHelper getDionBlue() {
		if (mDionBlue == null) {
			mDionBlue = new OBDBlueHelper(getApplicationContext());
		}
		return mDionBlue;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		
		

		DBHelper.getInstance(this);

		if (!DiskLruImageCache.isInitialized())
			DiskLruImageCache.getInstance(this);
		DMCarList.mContext = getApplicationContext();
		DMUser.mContext = getApplicationContext();
		
		DMUser.loadCurrentUser();
		DMCarType.prepareCarType(this);
		DMBizService.prepareBizService(this);
		DMCarList.loadCurrentCar();
		
		SDKInitializer.initialize(getApplicationContext());

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Closes the helper returned by the same DBHelper.getInstance call used in onCreate.
		DBHelper.getInstance(this).close();
	}



}
