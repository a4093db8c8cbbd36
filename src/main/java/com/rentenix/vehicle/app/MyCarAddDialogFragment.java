/*
 * Shows a dialog that collects a short string from a child keyboard fragment instead of the system
 * keyboard. The caller sets the hint, the maximum length, any starting text and the target
 * TextView before showing it, since onCreateView reads them then. Confirm hands the string and the
 * target view to the hosting MyCarAddActivity and then closes the dialog.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentenix.android.widget.DionKeyboardFragment;
import com.rentenix.android.widget.DionKeyboardFragment.OnInputListener;

public class MyCarAddDialogFragment extends DialogFragment implements OnInputListener {
	private TextView mTextViewHint, mTextViewInput;
	private String strInfo = "";    //需要输入的字符串.
	private String strHintInfo;     //提示信息.
	/**
	 * Maximum length kept by onInput; while it stays at its default of 0, every typed character is
	 * trimmed away.
	 */
	private int textViewLength;     //编辑框的长度.
	private OnInputListener mInputListener;
	private Button mConfirmButton, mCancleButton;
	private TextView mTempTextView;  //传递进来的已经实例化的TextView.
	
	public void setTextViewLength(int textViewLength) {
		this.textViewLength = textViewLength;
	}
	public void setStrInfo(String strInfo){  //如果编辑框已经有了信息，则设置编辑框的初始信息.
		this.strInfo = strInfo;
	}
	public void setmTempTextView(TextView mTempTextView){
		this.mTempTextView = mTempTextView;
	}
	public void setStrHintInfo(String strHintInfo){
		this.strHintInfo = strHintInfo;	
	}
	public MyCarAddDialogFragment() {
		// Empty constructor required for DialogFragment
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_car_add_dialog, null);	
		mTextViewHint = (TextView)view.findViewById(R.id.textViewDialogHint);
		mTextViewHint.setText(strHintInfo);
		
		mTextViewInput = (TextView)view.findViewById(R.id.textView_car_code);
		mTextViewInput.setText(strInfo);
		
		mConfirmButton = (Button)view.findViewById(R.id.car_buttonConfirm);
		mConfirmButton.setOnClickListener(new MyConfirmListener());
		
		mCancleButton = (Button)view.findViewById(R.id.car_buttonCancle);
		mCancleButton.setOnClickListener(new MyCancleListener());
		
		mInputListener = this;	
		// Reuses a keyboard the child manager already holds, for example after recreation, and
		// adds one only when none is attached, so two keyboards never share the container.
		DionKeyboardFragment keyboard = (DionKeyboardFragment) getChildFragmentManager().findFragmentById(R.id.keyboard);
		if (keyboard == null) keyboard = new DionKeyboardFragment();
		keyboard.setOnInputListener(mInputListener);
		if (!keyboard.isAdded()) getChildFragmentManager().beginTransaction().add(R.id.keyboard, keyboard).commit();
		return view;
	}

	public static MyCarAddDialogFragment getInstance() {
		return new MyCarAddDialogFragment();
	}

	@Override
	public void onInput(Character c) {
		int nstrLength = 0;
		
		// Appends first and trims after. Example: with length 7, "ABCDEFG" plus 'H' becomes
		// "ABCDEFGH" and is cut back to "ABCDEFG", so input past the limit is dropped.
		strInfo += c;
		nstrLength = strInfo.length();
		if(nstrLength > textViewLength)
			strInfo = strInfo.substring(0, textViewLength);
		mTextViewInput.setText(strInfo);
	}

	@Override
	public void onBackspace() {
		int nstrLength = 0;
		
		nstrLength = strInfo.length();
		if(nstrLength != 0){    //如果将字符串长度已经减为0，则不再继续删除.
			// Drops the last character; on an empty string nothing changes.
			strInfo = strInfo.substring(0,nstrLength - 1);
		    mTextViewInput.setText(strInfo);
		}	
	}
	private void doCancleButton(){
		MyCarAddDialogFragment.this.dismiss();
	}
	private class MyConfirmListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The cast requires the host to be MyCarAddActivity, which writes the value into the
			// target TextView.
			MyCarAddActivity carAddActivity = (MyCarAddActivity) MyCarAddDialogFragment.this.getActivity();
			carAddActivity.showEditextInfo(strInfo,mTempTextView);
			doCancleButton();
		}
	}
	private class MyCancleListener implements View.OnClickListener{
		public void onClick(View v) {
			doCancleButton();
		}	
	}
}
