/*
 * Activity that only displays the weizhang_didian_detail layout and has no behavior of its own.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;

import com.rentenix.android.BaseActivity;

public class WeiZhangDangerDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weizhang_didian_detail);
	}
}
