/*
 * Hosts a two-page picker with the province page at 0 and the city page at 1. Choosing a province
 * passes its short code to the city fragment and moves the pager to the city page; switchProvince
 * goes back.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.rentenix.android.BaseActivity;

public class MyCarSelectDistActivity extends BaseActivity {
	ViewPager mViewPager;
	FragmentMyCarSelectProvince mFragmentMyCarSelectProvince;
	FragmentMyCarSelectCity mFragmentMyCarSelectCity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycar_select_dist);
		setActionBarTitle("车牌属地选择");
		mViewPager = (ViewPager) findViewById(R.id.viewPagerDist);
		mFragmentMyCarSelectProvince = new FragmentMyCarSelectProvince();
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>" and reuses
		// a tagged fragment instead of calling getItem, so after recreation the restored city page
		// must be used, or SwitchProvince would update an instance that is never shown.
		Fragment restoredCity = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerDist + ":1");
		mFragmentMyCarSelectCity = restoredCity != null ? (FragmentMyCarSelectCity) restoredCity : new FragmentMyCarSelectCity();
		mViewPager.setAdapter(new SelectDistAdapter(getSupportFragmentManager()));
	}
	
	/**
	 * 选择省份后，切换到城市
	 * */
	public void SwitchProvince(String province_ShortCut) {
		// The city fragment is updated before the page changes, so it already holds the new
		// province when it appears.
		mFragmentMyCarSelectCity.SwitchProvince(province_ShortCut);
		mViewPager.setCurrentItem(1);
	}
	
	/**
	 * 切换到省份
	 * */
	public void switchProvince() {
		mViewPager.setCurrentItem(0);
	}
	
	class SelectDistAdapter extends FragmentPagerAdapter {

		public SelectDistAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			// Any position other than 0 returns the city fragment; getCount limits positions to 0
			// and 1.
			return pos == 0 ? mFragmentMyCarSelectProvince : mFragmentMyCarSelectCity;
		}

		@Override
		public int getCount() {
			return 2;
		}

	}
}
