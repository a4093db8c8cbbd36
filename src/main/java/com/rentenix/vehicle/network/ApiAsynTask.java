/*
 * Runs a GET request off the UI thread. doInBackground takes the first string parameter as the
 * URL, fetches it with HttpHelper.doGet and passes the raw response text to the subclass's
 * handleResult. The bean that handleResult returns becomes the task result.
 */
package com.rentenix.vehicle.network;

import android.os.AsyncTask;
import android.util.Log;

import com.dorrelix.api.response.ApiRespBean;
import com.rentenix.utils.network.HttpHelper;

public abstract class ApiAsynTask extends AsyncTask<String, Integer, ApiRespBean>
{
	//定义调试标签
		public static final String TAG = "DionApiAsynTask";

		//定义后台任务处理方法
		@Override
		protected ApiRespBean doInBackground(String... params)
		{
			// 取得请求URL
			String url = params[0];
			
			Log.d("url", url);
			// 执行HTTP请求,并返回请求结果
			String strResult = HttpHelper.doGet(url, null);
			
			return handleResult(strResult);
		}

		public abstract ApiRespBean handleResult(String strResult);
}
