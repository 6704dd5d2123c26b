package com.nordetix.selfiecamera;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The camera page's remembered settings: whether the emoji pane layout was tried, and the spacing
 * in seconds between the shots of a pane layout.
 */
public class ApplicationPreference {
	private static final String PREFS = "application_preference";
	private static final String EMOJI_CLICKED = "emoji_clicked";
	private static final String PHOTO_PANES_SPACE_TIME = "photo_panes_space_time";

	private static SharedPreferences prefs() {
		// Needs SelfieApplication's context; the preferences are looked up on every call.
		return SelfieApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void setEmojiClicked() {
		// apply writes to disk in the background; the new value reads back at once.
		prefs().edit().putBoolean(EMOJI_CLICKED, true).apply();
	}

	public static boolean isEmojiClicked() {
		return prefs().getBoolean(EMOJI_CLICKED, false);
	}

	public static int getPhotoPanesSpaceTime() {
		// 0 seconds when never set.
		return prefs().getInt(PHOTO_PANES_SPACE_TIME, 0);
	}

	public static void setPhotoPanesSpaceTime(int seconds) {
		prefs().edit().putInt(PHOTO_PANES_SPACE_TIME, seconds).apply();
	}
}
