/*
 * Dialog for picking one of four vehicle categories, each a tappable layout bound to a fixed
 * two-digit code. A tap stores the code in typeNum, tells the hosting MyCarAddActivity to update
 * through changeCarTypeBackground, and dismisses the dialog. The host reads the choice through
 * getTypeNum, which stays null until a category is picked.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class DialogFragmentCarSelectType extends DialogFragment {
	private String typeNum;// 选中的汽车分类的编号
	private LinearLayout mBlueLayout, mYellowLayout, mYellowStudyLayout,
			mYellowHangLayout;
	private Button mCancleBtn;

	/**
	 * 获取选中的汽车分类的编号
	 * 
	 * @return
	 */
	public String getTypeNum() {
		return typeNum;
	}

	public void setTypeNum(String typeNum) {
		this.typeNum = typeNum;
	}

	/**
	 * 界面初始化
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout's root layout_ attributes are not applied.
		View view = inflater.inflate(R.layout.fragment_dialog_car_select_type,
				null);

		mBlueLayout = (LinearLayout) view.findViewById(R.id.blueLayout);
		mBlueLayout.setOnClickListener(new LayoutClickListener("02"));
		mYellowLayout = (LinearLayout) view.findViewById(R.id.yellowLayout);
		mYellowLayout.setOnClickListener(new LayoutClickListener("01"));
		mYellowStudyLayout = (LinearLayout) view
				.findViewById(R.id.yellowStudyLayout);
		mYellowStudyLayout.setOnClickListener(new LayoutClickListener("16"));
		mYellowHangLayout = (LinearLayout) view
				.findViewById(R.id.yellowHangLayout);
		mYellowHangLayout.setOnClickListener(new LayoutClickListener("15"));
		mCancleBtn = (Button) view.findViewById(R.id.selectTypeCancleBtn);
		mCancleBtn.setOnClickListener(new MyCancleListener());

		return view;
	}

	private class LayoutClickListener implements View.OnClickListener {
		private String num;

		public LayoutClickListener(String num) {
			this.num = num;
		}

		@Override
		public void onClick(View v) {
			// The code is stored before the host is notified, so changeCarTypeBackground can
			// already read it through getTypeNum. The host must be a MyCarAddActivity or the cast
			// fails.
			setTypeNum(num);
			MyCarAddActivity carAddActivity = (MyCarAddActivity) getActivity();
			carAddActivity.changeCarTypeBackground();
			dismiss();
		}

	}

	private class MyCancleListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Cancel dismisses without touching typeNum, so an earlier selection stays.
			dismiss();
		}

	}

}
