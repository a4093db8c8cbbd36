/*
 * Hosts a two-tab screen for the current car from DMCarList, titled with its getHphmDisplay()
 * value. It also resolves the BRGrabParser that other screens read through this activity.
 * Page-view statistics start in onResume and end in onPause.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaStatistics;
import com.rentenix.android.BaseActivity;
import com.rentenix.vehicle.breakrules.BRDistrict;
import com.rentenix.vehicle.breakrules.BRGrabParser;
import com.rentenix.vehicle.datamanage.DMCarList;

public class WeiZhangActivity extends BaseActivity {
	/**
	 * Looked up from the first two characters of the current car's getStrHphm() value;
	 * WeiZhangCodeVerifyDialog reads it through this activity to fetch the code image.
	 */
	protected BRGrabParser bRGrabParser;
	private TabHost tabHost;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A current car must be set before this activity opens, and substring(0, 2) needs a value
		// of at least two characters.
		bRGrabParser = BRDistrict.queryGuide(this, DMCarList.getCurrentCar().getStrHphm().substring(0, 2));
		setContentView(R.layout.weizhang_activity);
		
		setActionBarTitle(DMCarList.getCurrentCar().getHphmDisplay());
		
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// The tabs are filled from views in this layout by their ids.
		tabHost.setup(); // you must call this before adding your tabs!
		tabHost.addTab(tabHost.newTabSpec("frag_my").setIndicator("我的违章").setContent(R.id.frag_my));
		tabHost.addTab(tabHost.newTabSpec("frag_help").setIndicator("代办服务").setContent(R.id.frag_help));
		tabHost.setCurrentTab(2);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void get() {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Start and end use the same page name so the statistics can pair them for each visible
		// period.
		FrontiaStatistics stat = Frontia.getStatistics();
		stat.pageviewStart(WeiZhangActivity.this, "违章查询");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		FrontiaStatistics stat = Frontia.getStatistics();
		stat.pageviewEnd(WeiZhangActivity.this, "违章查询");
	}
}
