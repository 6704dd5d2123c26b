/*
 * Keeps the select-photo hint flag in private preferences of the application context; it reads
 * true until setSelectPhotoHintEnabled(false) is called, so the hint shows by default.
 */
package com.nordetix.selfiecamera;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which one-time hints the user has already seen.
 */
public class HintFlagHelper {
    private static final String PREFS = "hint_flags";
    private static final String SELECT_PHOTO_HINT = "select_photo_hint";

    private static SharedPreferences prefs() {
        return SelfieApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isSelectPhotoHintEnabled() {
        return prefs().getBoolean(SELECT_PHOTO_HINT, true);
    }

    public static void setSelectPhotoHintEnabled(boolean enabled) {
        // apply writes to disk in the background, while the new value can be read back at once.
        prefs().edit().putBoolean(SELECT_PHOTO_HINT, enabled).apply();
    }
}
