package com.nordetix.selfiecamera;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Remembers the packages of promoted apps found installed, so their promotions stay left out.
 */
public class InstalledAdStore {
    private static final String PREFS = "installed_ads";
    private static final String KEY = "packages";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The recorded packages, in a list the caller may change. */
    public static List<String> getInstalledAds(Context context) {
        String saved = prefs(context).getString(KEY, "");
        List<String> ads = new ArrayList<>();
        // An empty string means none saved; splitting "" would give one empty name.
        if (!saved.isEmpty()) {
            // Newline-joined; package names cannot contain a newline, so the split restores the
            // list exactly.
            ads.addAll(Arrays.asList(saved.split("\n")));
        }
        return ads;
    }

    public static void saveInstalledAds(List<String> ads) {
        StringBuilder saved = new StringBuilder();
        for (String ad : ads) {
            if (saved.length() > 0) {
                saved.append('\n');
            }
            saved.append(ad);
        }
        // A single string rather than a string set keeps the list's order.
        prefs(SelfieApplication.getContext()).edit().putString(KEY, saved.toString()).apply();
    }
}
