/*
 * Shows the 360 check layout with an empty action bar title and adds no behavior of its own.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;

import com.rentenix.android.BaseActivity;

public class Car360CheckActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_360_check);
		setActionBarTitle("");
		
	}
	
}
