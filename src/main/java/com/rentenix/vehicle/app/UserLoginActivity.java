/*
 * Displays the login layout as a plain screen, with no code of its own.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;

import com.rentenix.android.BaseActivity;

public class UserLoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_main_userlogin);
	}
}
