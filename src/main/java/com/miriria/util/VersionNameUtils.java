/*
 * Reads the installed package's version name, version code and package name from PackageManager
 * into an AppVersionObject.
 */
package com.miriria.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.miriria.common.AppVersionObject;

public class VersionNameUtils {
	
	/**
	 * 当前安装版本的名称、号码和包名
	 */
	public static AppVersionObject getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return new AppVersionObject(info.versionName, info.versionCode, info.packageName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the package cannot be found, a default-constructed AppVersionObject is returned
			// instead of throwing.
			return new AppVersionObject();
		}
	}
}
