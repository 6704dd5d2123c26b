package com.nordetix.moreapp.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * The id this app is known by on the app's servers, and opening other apps by theirs: launch an
 * installed one, or show its store page.
 */
public class AppIdUtil {

	/** The app's package name, as the package manager reports it. */
	public static String getAppId(Context context) throws PackageManager.NameNotFoundException {
		// This is the same name as context.getPackageName() for the running app.
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
	}

	public static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void launchApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// The launch intent is null when the package has no launcher activity, and then nothing
		// happens.
		if (intent != null) {
			// FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** The app's page in the store app, or on the store's web site when no store app is there. */
	public static void openStore(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// The same intent is reused, so FLAG_ACTIVITY_NEW_TASK carries over to the web
			// fallback.
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
			context.startActivity(intent);
		}
	}
}
