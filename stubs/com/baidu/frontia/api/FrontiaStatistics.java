// Stand-in for the Baidu Frontia SDK (com.baidu.frontia): page statistics; nothing is recorded.
package com.baidu.frontia.api;

import android.content.Context;

public class FrontiaStatistics {
	public void pageviewStart(Context context, String page) {
	}

	public void pageviewEnd(Context context, String page) {
	}
}
