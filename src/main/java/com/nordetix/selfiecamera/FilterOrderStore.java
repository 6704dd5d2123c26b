package com.nordetix.selfiecamera;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's filter order: filter names, first first, kept in the app's preferences.
 */
public class FilterOrderStore {

	private static final String PREFS = "filter_order";
	private static final String KEY_NAMES = "names";

	/** The saved names, in a list the caller may change; empty when nothing was saved. */
	public static List<String> load(Context context) {
		List<String> names = new ArrayList<String>();
		String saved = prefs(context).getString(KEY_NAMES, null);
		if (saved != null) {
			try {
				JSONArray array = new JSONArray(saved);
				for (int i = 0; i < array.length(); i++) {
					names.add(array.getString(i));
				}
			} catch (JSONException e) {
				// The names read before the failing element stay; an unreadable array gives an
				// empty list.
				e.printStackTrace();
			}
		}
		return names;
	}

	/**
	 * Uses the application's context, so it needs no caller context.
	 */
	public static void save(List<String> names) {
		// Stored as a JSON array string, since preferences keep no ordered list.
		prefs(SelfieApplication.getContext()).edit().putString(KEY_NAMES, new JSONArray(names).toString()).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
