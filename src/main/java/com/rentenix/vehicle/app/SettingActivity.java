/*
 * Settings screen whose entries check for an app update, open the feedback, location map and about
 * screens, or clear stored news. On create it starts a location request. Each fix is written to
 * the static latLng, which ShowUserOnMapActivity reads to centre its map, so that screen sees a
 * position only after a fix has arrived here.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.rentenix.android.BaseActivity;
import com.rentenix.android.utils.Helper;
import com.rentenix.app.update.UpdateManager;
import com.rentenix.vehicle.datamanage.DataCleanManager;
import com.rentenix.vehicle.util.baidumap.LBSCloudSearch;
import com.rentenix.vehicle.util.baidumap.LBSLocation;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
		LBSLocation.OnLocationCompleteListenner {
	
	
	private TextView mclearCacheTV;
	private TextView mfeedbackTV;
	private TextView mcheckVersionTV;
	private TextView maboutMeTV;
	private TextView mshowUserOnMap;
	/**
	 * Shared across activities and null until the first location callback; each later callback
	 * replaces it.
	 */
	protected static  LatLng latLng;
	private UpdateManager mUpdateManager;
	private LBSLocation lbsLocation;
	private LBSCloudSearch lbsCloudSearch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		this.setContentView(R.layout.settingactivity);

		mcheckVersionTV = (TextView) findViewById(R.id.checkVersion);
		mcheckVersionTV.setOnClickListener(this);

		mfeedbackTV = (TextView) findViewById(R.id.feedback);
		mfeedbackTV.setOnClickListener(this);
		
		mclearCacheTV = (TextView) findViewById(R.id.clearCache);
		mclearCacheTV.setOnClickListener(this);
		
		mshowUserOnMap = (TextView) findViewById(R.id.show_location);
		mshowUserOnMap.setOnClickListener(this);
		
		maboutMeTV = (TextView) findViewById(R.id.aboutMe);
		maboutMeTV.setOnClickListener(this);
		
		lbsLocation = LBSLocation.getInstance(SettingActivity.this);
		lbsLocation.setOnLocationCompleteListenner(this);
		lbsLocation.startLocation();
	}
 
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.checkVersion:
			autoUpdateApp();
			break;
		case R.id.feedback:
			Helper.gotoActivityForResult(SettingActivity.this,
					FeedBackActivity.class, 0);
			break;
		case R.id.clearCache:
		 
			// Clearing the cache removes only the newsletter table, the same table
			// NBaikeActivity's brands menu item deletes, and confirms at once with a toast.
			DataCleanManager.deleteTable("newsletter");
			Toast.makeText(SettingActivity.this, "清除完成", Toast.LENGTH_SHORT).show();
			break;
		case R.id.show_location:
			Helper.gotoActivityForResult(SettingActivity.this,ShowUserOnMapActivity.class, 0);
			break;
		case R.id.aboutMe:
			Helper.gotoActivityForResult(SettingActivity.this,AboutMeActivity.class, 0);
			break;

		default:
			break;
		}
	}
 
	private void autoUpdateApp() {
		// A new UpdateManager is made on every tap, replacing the one previously held in
		// mUpdateManager.
		mUpdateManager = new UpdateManager(this);  
		mUpdateManager.checkUpdate();  
	}

	@Override
	public void getLocation(BDLocation location) {
		latLng = new LatLng(location.getLatitude(), location.getLongitude());
	}

 
	
}
