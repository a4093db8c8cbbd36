// Stand-in for the Baidu Frontia SDK (com.baidu.frontia): hands out the statistics and share services
// (works without Frontia.init).
package com.baidu.frontia;

import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaStatistics;

public class Frontia {
	private static final FrontiaStatistics statistics = new FrontiaStatistics();
	private static final FrontiaSocialShare socialShare = new FrontiaSocialShare();

	public static FrontiaStatistics getStatistics() {
		return statistics;
	}

	public static FrontiaSocialShare getSocialShare() {
		return socialShare;
	}
}
