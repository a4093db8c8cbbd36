/*
 * Vertical A-Z bar. onDraw splits the height into 26 equal slots and marks the chosen letter.
 * dispatchTouchEvent maps the touch y to a slot, tells the listener when the slot changes, and
 * shows the letter in the optional TextView. Lifting the finger clears the choice and hides the
 * TextView.
 */
package com.rentenix.vehicle.util.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** The A-Z letter bar beside the brand list: touching a letter reports it and shows it in the TextView. */
public class SortSideBar extends View {
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener mListener;
	private TextView mTextDialog;
	/**
	 * Index of the touched letter, or -1 when nothing is pressed.
	 */
	private int mChoose = -1;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SortSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textDialog) {
		mTextDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float h = getHeight() / (float) LETTERS.length;
		// Text size is 70% of the smaller of the slot height and the view width, so letters fit
		// either way.
		mPaint.setTextSize(Math.min(h, getWidth()) * 0.7f);
		for (int i = 0; i < LETTERS.length; i++) {
			mPaint.setColor(i == mChoose ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
			float x = (getWidth() - mPaint.measureText(LETTERS[i])) / 2;
			// The baseline sits 80% of the way down each slot.
			canvas.drawText(LETTERS[i], x, h * (i + 1) - h * 0.2f, mPaint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// For example, a height of 520 and y of 100 gives 100 / 520 * 26 = 5, which is "F".
		int c = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			mChoose = -1;
			if (mTextDialog != null)
				mTextDialog.setVisibility(View.INVISIBLE);
		} else if (c != mChoose && c >= 0 && c < LETTERS.length) {
			mChoose = c;
			if (mListener != null)
				mListener.onTouchingLetterChanged(LETTERS[c]);
			if (mTextDialog != null) {
				mTextDialog.setText(LETTERS[c]);
				mTextDialog.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Touches are always consumed, so they don't reach the views below.
		return true;
	}
}
