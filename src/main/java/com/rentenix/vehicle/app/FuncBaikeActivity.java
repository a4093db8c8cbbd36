/*
 * Shows a menu of six entries, and each one opens XListViewActivity with an int extra "number"
 * from 1 to 6 that tells which entry was tapped. One listener class serves all six entries and
 * differs only in the number it carries.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rentenix.android.BaseActivity;

public class FuncBaikeActivity extends BaseActivity {

	private LinearLayout mBrandLayout,mModleLayout,mEvaluationLayout,
	                     mPhotosLayout,mMaintenanceLayout,mAccidentLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_func_baike);
		mBrandLayout = (LinearLayout) findViewById(R.id.car_brand_layout);
		mBrandLayout.setOnClickListener(new BaikeClickListener(1));
		mModleLayout = (LinearLayout) findViewById(R.id.model_car_layout);
		mModleLayout.setOnClickListener(new BaikeClickListener(2));
		mEvaluationLayout = (LinearLayout) findViewById(R.id.new_evaluation_layout);
		mEvaluationLayout.setOnClickListener(new BaikeClickListener(3));
		mPhotosLayout = (LinearLayout) findViewById(R.id.new_photos_layout);
		mPhotosLayout.setOnClickListener(new BaikeClickListener(4));
		mMaintenanceLayout = (LinearLayout) findViewById(R.id.car_maintenance_layout);
		mMaintenanceLayout.setOnClickListener(new BaikeClickListener(5));
		mAccidentLayout = (LinearLayout) findViewById(R.id.accident_layout);
		mAccidentLayout.setOnClickListener(new BaikeClickListener(6));
	}
	
	/**
	 * Holds the entry number given at construction and builds a new intent on every click.
	 */
	private class BaikeClickListener implements View.OnClickListener
	{
		private int num;

		public BaikeClickListener(int num)
		{
			this.num = num;
		}

		@Override
		public void onClick(View v)
		{
			Intent it = new Intent(FuncBaikeActivity.this,
					XListViewActivity.class);
			// XListViewActivity receives the entry number under the key "number".
			it.putExtra("number", num);
			startActivity(it);
		}
	}
}
