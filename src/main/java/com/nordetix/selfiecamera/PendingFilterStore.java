package com.nordetix.selfiecamera;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A filter package (its folder) that is to be removed at the next start; kept in the app's
 * preferences.
 */
public class PendingFilterStore {

	private static final String PREFS = "pending_filter";
	private static final String KEY_SOURCE = "source";

	/** The pending filter's folder, or null. */
	public static String getPendingFilter() {
		// Stays set until clearPendingFilter removes it.
		return prefs().getString(KEY_SOURCE, null);
	}

	public static void clearPendingFilter() {
		// Removes the key, so getPendingFilter returns null again.
		prefs().edit().remove(KEY_SOURCE).apply();
	}

	private static SharedPreferences prefs() {
		return SelfieApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
