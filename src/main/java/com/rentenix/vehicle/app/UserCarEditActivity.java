/*
 * Edits one text field of a car detail object passed in the intent and hands the updated object
 * back. The integer extra "type" chooses the field: 1 for getStrJdcsyr and 2 for the note. The
 * same value later chooses which setter runs on save and which result code is returned.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.rentenix.android.BaseActivity;
import com.rentenix.vehicle.data.DataCarDetail;

public class UserCarEditActivity extends BaseActivity {
	private EditText mEditText;
	private TextView mTextView;
	private int mType;
	private Intent mDataIntent;
	private DataCarDetail mCarDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_car_edit);
		mTextView=(TextView) findViewById(R.id.carInfoTextview);
		mEditText=(EditText) findViewById(R.id.carInfoEdittext);
		
		mDataIntent=getIntent();
		mType=mDataIntent.getIntExtra("type", 0);
		mCarDetail=(DataCarDetail) mDataIntent.getSerializableExtra("car");
		Log.e("mCarDetail", ""+mCarDetail);
		// Any other type leaves the title and label unset and the field empty. Saving then does
		// nothing and falls through.
		if (mType==1) {
			setActionBarTitle("车主姓名");
			mTextView.setText("车主姓名");
			mEditText.setText(mCarDetail.getStrJdcsyr());
			if (mCarDetail.getStrJdcsyr()!=null&&mCarDetail.getStrJdcsyr()!="") {
				// Putting the cursor after the prefilled text lets the user append without tapping
				// first.
				mEditText.setSelection(mCarDetail.getStrJdcsyr().length());
				Log.e("UserCarEditActivity", mCarDetail.getStrJdcsyr());
			}
		}
		else if (mType==2) {
			setActionBarTitle("自定标签");
			mTextView.setText("自定标签");
			mEditText.setText(mCarDetail.getStrNote());
			if (mCarDetail.getStrNote()!=null&&mCarDetail.getStrNote()!="") {
				Log.e("UserCarEditActivity", "null".equals(mCarDetail.getStrNote())+"ss");
				mEditText.setSelection(mCarDetail.getStrNote().length());
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.actionbar_save, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
        case R.id.action_save:
        	String info=mEditText.getText().toString();
        	if (mType==1) {
        		mCarDetail.setStrJdcsyr(info);
        		// The edited object replaces the "car" extra in the intent that started this
        		// activity, and that same intent is returned. Type 1 gives result code 3 and type
        		// 2 gives 4.
        		mDataIntent.putExtra("car", mCarDetail);
        		setResult(3, mDataIntent);
        		finish();
			}
        	else if (mType==2) {
        		mCarDetail.setStrNote(info);
        		mDataIntent.putExtra("car", mCarDetail);
        		setResult(4, mDataIntent);
        		finish();
			}
            break;
        default:
        	break;
		}
		return super.onOptionsItemSelected(item);
	}
}
