package com.nordetix.selfiecamera;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, kept in one SharedPreferences file.
 */
public class SettingsStore {

	private static final String PREFS_NAME = "settings";
	private static final String KEY_RATING_DATA = "rating_data";

	private static SharedPreferences prefs() {
		// This needs SelfieApplication.onCreate to have run, or getContext is null.
		return SelfieApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** The rating counters as saved by saveRatingData, or null if none were saved. */
	public static String getRatingData() {
		return prefs().getString(KEY_RATING_DATA, null);
	}

	public static void saveRatingData(String data) {
		// apply writes to disk in the background, but the value is readable at once.
		prefs().edit().putString(KEY_RATING_DATA, data).apply();
	}
}
