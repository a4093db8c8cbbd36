/*
 * Default Tencent auth listener: it shows a toast on error or cancel and passes a completed
 * response to doComplete.
 */
package com.rentenix.vehicle.thirdPartyUtil;

import android.content.Context;

import com.rentenix.android.utils.ViewHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUIListener implements IUiListener {

	private Context context;

	public BaseUIListener() {
	}

	public BaseUIListener(Context context) {
		this.context = context;
	}

	@Override
	public void onComplete(Object response) {
		// The response is cast to JSONObject; any other type throws ClassCastException.
		doComplete((JSONObject) response);
	}

	/**
	 * Does nothing by default; subclasses override it to use the result.
	 */
	protected void doComplete(JSONObject values) {
	}

	@Override
	public void onError(UiError e) {
		// Uses the context given to the constructor; the no-arg constructor leaves it null.
		ViewHelper.toastMessage(context, "授权失败：" + e.errorMessage);
	}

	@Override
	public void onCancel() {
		ViewHelper.toastMessage(context, "已取消");
	}
}
