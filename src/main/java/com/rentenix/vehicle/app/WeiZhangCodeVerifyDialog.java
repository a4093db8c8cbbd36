/*
 * Dialog that shows a verification-code image, lets the user type up to six characters on a custom
 * keyboard, and hands the text to the WeizhangMyFragment at R.id.frag_my. On creation it starts
 * ParseCodeAsynTask, which fetches the image through the host WeiZhangActivity's bRGrabParser off
 * the main thread and shows it in onPostExecute. Tapping the image or the change text cancels any
 * running fetch and starts a new one. Query passes the typed code and then calls doQueryClick,
 * Cancel calls doCancelClick, and the dialog never dismisses itself.
 */
package com.rentenix.vehicle.app;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenix.android.utils.Helper;
import com.rentenix.android.widget.DionKeyboardFragment;

public class WeiZhangCodeVerifyDialog extends DialogFragment {
	private TextView mClickChangeTextView;
	private Bitmap mBitmapCode;
	private ImageView mImageViewCode;
	private Button mButtonQuery;
	private Button mButtonCancel;
	private LinearLayout mLayoutLoadCode;
	private TextView mTextViewVerifyCode;
	/**
	 * Non-null while a fetch is in flight; onPostExecute clears it, so a refresh only cancels a
	 * task that has not finished.
	 */
	private ParseCodeAsynTask parseCodeAsynTask;
	private WeizhangMyFragment fragmentWeizhangMy;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.weizhang_code_verify_dialog, null);
		DionKeyboardFragment dionKeyboardFragment = new DionKeyboardFragment();
		getChildFragmentManager().beginTransaction().add(R.id.dion_keyboard, dionKeyboardFragment).commit();
		// Looked up in the manager this dialog was added to, so the host must contain a
		// WeizhangMyFragment at frag_my.
		fragmentWeizhangMy = (WeizhangMyFragment) getFragmentManager().findFragmentById(R.id.frag_my);
		
		mImageViewCode = (ImageView) view.findViewById(R.id.imageView_verify);
		mButtonQuery = (Button) view.findViewById(R.id.button_query);
		mButtonCancel = (Button) view.findViewById(R.id.button_cancel);
		mLayoutLoadCode = (LinearLayout) view.findViewById(R.id.layout_loading);
		// The image and the change link stay hidden, and the loading layout stays visible, until
		// the first fetch completes.
		mImageViewCode.setVisibility(View.GONE);
		mImageViewCode.setOnClickListener(new ChangeVerifyCodeListener());
		
		mTextViewVerifyCode = (TextView) view.findViewById(R.id.textViewVerifyCode);
		mTextViewVerifyCode.setText("");
		mClickChangeTextView=(TextView) view.findViewById(R.id.click_change_textview);
		mClickChangeTextView.setOnClickListener(new ChangeVerifyCodeListener());
		
	
		dionKeyboardFragment.setOnInputListener(new DionKeyboardFragment.OnInputListener() {
			@Override
			public void onInput(Character c) {
				String str = mTextViewVerifyCode.getText().toString();
				// Caps the code at six characters; further key presses are ignored.
				if(str.length()<6)
				mTextViewVerifyCode.setText( str+ c);
			}
			
			@Override
			public void onBackspace() {
				String str = mTextViewVerifyCode.getText().toString();
				// Backspace on an empty field does nothing, so substring never gets a negative
				// end.
				if(str.length()>0)
				mTextViewVerifyCode.setText(str.substring(0, str.length()-1));
			}
		});
		mButtonQuery.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				fragmentWeizhangMy.setCode(mTextViewVerifyCode.getText().toString());
				fragmentWeizhangMy.doQueryClick();
			}
		});
		mButtonCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragmentWeizhangMy.doCancelClick();
			}
		});
		Helper.isNetworkAvailable(getActivity());
		parseCodeAsynTask = new ParseCodeAsynTask();
		parseCodeAsynTask.execute();
		return view;
	}
	
	class ParseCodeAsynTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on a worker thread; the cast means this dialog only works inside
			// WeiZhangActivity.
			mBitmapCode = ((WeiZhangActivity) getActivity()).bRGrabParser.getCodeImage();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mImageViewCode.setVisibility(View.VISIBLE);
			mClickChangeTextView.setVisibility(View.VISIBLE);
			mLayoutLoadCode.setVisibility(View.GONE);
			mImageViewCode.setImageBitmap(mBitmapCode);
			parseCodeAsynTask=null;
		}
	}
	
	public class ChangeVerifyCodeListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (parseCodeAsynTask != null) {
				// A cancelled AsyncTask skips onPostExecute, so only the newest task updates the
				// image.
				parseCodeAsynTask.cancel(true);
			}
			parseCodeAsynTask = new ParseCodeAsynTask();
			parseCodeAsynTask.execute();
		}

	}
}
