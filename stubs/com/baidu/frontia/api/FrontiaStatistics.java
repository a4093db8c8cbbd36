// Stand-in for the Baidu Frontia SDK (com.baidu.frontia): page statistics, recorded in memory
// ("start:<page>" / "end:<page>").
package com.baidu.frontia.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FrontiaStatistics {
	public final List<String> events = new ArrayList<String>();

	public void pageviewStart(Context context, String page) {
		events.add("start:" + page);
	}

	public void pageviewEnd(Context context, String page) {
		events.add("end:" + page);
	}
}
