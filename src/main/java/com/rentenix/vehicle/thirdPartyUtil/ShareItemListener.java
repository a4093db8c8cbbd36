/*
 * Passes grid item clicks to a callback that also receives a dialog stored earlier. setDialog must
 * be called before any click, because onItemClick uses the stored listener directly.
 */
package com.rentenix.vehicle.thirdPartyUtil;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

public class ShareItemListener implements AdapterView.OnItemClickListener {

	private Dialog dialog;
	private OnGridItemClickListener listener;

	/**
	 * 设置dialog及数据
	 */
	public void setDialog(Dialog dialog, OnGridItemClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	};

	/**
	 * Item点击时回调listener
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the position is passed on; the clicked view and the row id are dropped.
		listener.onGridItemClickListener(dialog, position);
	}

	public interface OnGridItemClickListener {
		public void onGridItemClickListener(Dialog dialog, int position);
	}

}
