package com.nordetix.sticker.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When one sticker type's categories were last synced with the sticker server, and in which
 * language.
 */
public class StickerSyncPrefs {
	private final String prefsName;

	public StickerSyncPrefs(int type) {
		// One preferences file per type, e.g. type 3 uses "sticker_sync_3".
		prefsName = "sticker_sync_" + type;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	public String getLanguage(Context context) {
		// null when no language was saved.
		return prefs(context).getString("language", null);
	}

	public void saveLanguage(Context context, String language) {
		// apply writes to disk later, but reads in this process see the new value at once.
		prefs(context).edit().putString("language", language).apply();
	}

	/** 0 when never synced. */
	public long getLastSyncTime(Context context) {
		return prefs(context).getLong("sync_time", 0);
	}

	public void saveSyncTime(Context context, long time) {
		prefs(context).edit().putLong("sync_time", time).apply();
	}
}
