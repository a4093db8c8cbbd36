/*
 * Performs one DataApi call off the UI thread. The first parameter supplies the path through
 * apiUri and the parameter string through jonsGetStr, and both go to HttpHelper.doGetStr with a
 * fixed base URL. The api's own createApiResult object then parses the response text through
 * jsonSetByStr and becomes the task result.
 */
package com.rentenix.vehicle.network;

import android.os.AsyncTask;
import android.util.Log;

import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;
import com.rentenix.utils.network.HttpHelper;

public class DionApiAsynTask extends AsyncTask<DataApi, Integer, DataApiResult> {
	// 定义调试标签
	public static final String TAG = "DionApiAsynTask";

	// 定义后台任务处理方法
	@Override
	protected DataApiResult doInBackground(DataApi... params) {
		// 取得API请求对象
		DataApi api = params[0];
		Log.d("aaaa", "aaaa");
		// 执行HTTP请求,并返回HTTP请求结果
		String strResult = HttpHelper.doGetStr("http://app.carservice.example/"
				+ api.apiUri(), api.jonsGetStr());
		Log.e(TAG, api.jonsGetStr());
		Log.e(TAG, strResult);
		DataApiResult apiResult = api.createApiResult();
		apiResult = (DataApiResult) apiResult.jsonSetByStr(strResult);

		return apiResult;
	}
}
