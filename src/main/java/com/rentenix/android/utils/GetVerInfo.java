package com.rentenix.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class GetVerInfo {
	/**
	 * 取得本应用的版本号，取不到时返回0
	 */
	public static int getVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
