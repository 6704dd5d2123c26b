package com.nordetix.moreapp.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The id this app is known by on the app's servers.
 */
public class AppIdUtil {

	/** The app's package name, as the package manager reports it. */
	public static String getAppId(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
	}
}
