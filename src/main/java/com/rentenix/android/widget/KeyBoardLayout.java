package com.rentenix.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rentenix.android.R;

/** An on-screen keyboard (dion_keyboard_fragment) that types into a TextView up to nMax characters. */
public class KeyBoardLayout {
	private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final int[] KEY_IDS = { R.id.keyButtonA, R.id.keyButtonB, R.id.keyButtonC,
			R.id.keyButtonD, R.id.keyButtonE, R.id.keyButtonF, R.id.keyButtonG, R.id.keyButtonH,
			R.id.keyButtonI, R.id.keyButtonJ, R.id.keyButtonK, R.id.keyButtonL, R.id.keyButtonM,
			R.id.keyButtonN, R.id.keyButtonO, R.id.keyButtonP, R.id.keyButtonQ, R.id.keyButtonR,
			R.id.keyButtonS, R.id.keyButtonT, R.id.keyButtonU, R.id.keyButtonV, R.id.keyButtonW,
			R.id.keyButtonX, R.id.keyButtonY, R.id.keyButtonZ, R.id.keyButton0, R.id.keyButton1,
			R.id.keyButton2, R.id.keyButton3, R.id.keyButton4, R.id.keyButton5, R.id.keyButton6,
			R.id.keyButton7, R.id.keyButton8, R.id.keyButton9 };

	private final View mContentView;
	private final TextView mTextView;
	private final int mMax;

	public KeyBoardLayout(Context context, TextView textView, int nMax) {
		mTextView = textView;
		mMax = nMax;
		mContentView = LayoutInflater.from(context).inflate(R.layout.dion_keyboard_fragment, null);
		for (int i = 0; i < KEY_IDS.length; i++) {
			final char c = KEYS.charAt(i);
			mContentView.findViewById(KEY_IDS[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CharSequence s = mTextView.getText();
					if (s.length() < mMax)
						mTextView.setText(s.toString() + c);
				}
			});
		}
		mContentView.findViewById(R.id.keyButtonBackspace).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CharSequence s = mTextView.getText();
				if (s.length() > 0)
					mTextView.setText(s.subSequence(0, s.length() - 1));
			}
		});
	}

	public View getContentView() {
		return mContentView;
	}
}
