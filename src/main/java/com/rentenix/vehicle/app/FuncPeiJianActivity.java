/*
 * Shows the static layout activity_func_peijian and adds nothing beyond the base activity's
 * behavior.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;

import com.rentenix.android.BaseActivity;

public class FuncPeiJianActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_func_peijian);
	}

}
