/*
 * Shows the install screen as a ViewPager whose pages are supplied by MyFragmentPageAdapter, built
 * on the support FragmentManager; it extends FragmentActivity rather than BaseActivity, so none of
 * the shared base behavior applies here.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.rentenix.vehicle.adapter.MyFragmentPageAdapter;

public class Car360InstallActivity extends FragmentActivity {
	private ViewPager mViewPager;
	private MyFragmentPageAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_360_install);
		mViewPager=(ViewPager) findViewById(R.id.adv_pager);
		mAdapter=new MyFragmentPageAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);	
	}

}
