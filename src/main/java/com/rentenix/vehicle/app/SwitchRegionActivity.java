/*
 * Shows two choices and returns the text of the tapped one to the starting activity, then closes.
 * Each row layout and its text view use the same click listener type, which reads the clicked
 * view's id to choose which text to send back.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenix.android.BaseActivity;

public class SwitchRegionActivity extends BaseActivity{

	private LinearLayout mzzLayout;
	private LinearLayout mxxLayout;
	private TextView mTextView1;
	private TextView mTextView2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_region);
		setActionBarTitle("城市列表");
		mzzLayout=(LinearLayout) findViewById(R.id.zzlayout);
		mxxLayout=(LinearLayout) findViewById(R.id.xxlayout);
		MyClicKListener listener=new MyClicKListener();
		mzzLayout.setOnClickListener(listener);
		mxxLayout.setOnClickListener(listener);
		mTextView1=(TextView) findViewById(R.id.textView1);
		mTextView2=(TextView) findViewById(R.id.textView2);
		mTextView1.setOnClickListener(new MyClicKListener());
		mTextView2.setOnClickListener(new MyClicKListener());
	}


	/**
	 * Returning true without inflating anything leaves the options menu empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	class MyClicKListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Both choices store their text under the same extra key "textView1", so the caller
			// reads one key whichever row was tapped. The result code is RESULT_FIRST_USER in
			// every case.
			Intent it=new Intent();
			if (v.getId()==R.id.zzlayout || v.getId()==R.id.textView1) {
				it.putExtra("textView1", mTextView1.getText().toString());
			}
			if (v.getId()==R.id.xxlayout || v.getId()==R.id.textView2) {
				it.putExtra("textView1", mTextView2.getText().toString());
			}
			setResult(RESULT_FIRST_USER, it);
			finish();
		}
		
	}

}
