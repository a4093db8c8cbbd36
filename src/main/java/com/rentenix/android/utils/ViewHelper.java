package com.rentenix.android.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class ViewHelper {
	private static ProgressDialog mProgressDialog;

	/**
	 * 显示进度对话框，同一时间只保留一个
	 */
	public static void showProgressDialog(Context context, String title, String msg) {
		dismissDialog();
		mProgressDialog = ProgressDialog.show(context, title, msg);
	}

	/**
	 * 关闭进度对话框，没有显示时不做任何事
	 */
	public static void dismissDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}

	public static void toastMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
