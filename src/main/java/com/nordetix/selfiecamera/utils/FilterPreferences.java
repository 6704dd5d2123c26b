package com.nordetix.selfiecamera.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.nordetix.selfiecamera.FilterStorePage.net.FilterDataStruct.FilterItem;
import com.nordetix.selfiecamera.SelfieApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The filter store's saved state: the filter chosen for download, the filters already looked at,
 * and the newest update time seen in the store's list.
 */
public class FilterPreferences {
    private static final String PREFS = "filter_store";
    private static final String KEY_CURRENT = "current_filter";
    private static final String KEY_VIEWED = "viewed_filters";
    private static final String KEY_NEWEST = "newest_filter_update_time";

    private static final FilterPreferences INSTANCE = new FilterPreferences();

    public static FilterPreferences getInstance() {
        return INSTANCE;
    }

    private FilterPreferences() {
    }

    private SharedPreferences prefs() {
        // Looked up on each call, so SelfieApplication.getContext must be set by the time any
        // method runs.
        return SelfieApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setCurrentFilter(FilterItem item) {
        // A null item is stored as the JSON text null, which reads back as null.
        prefs().edit().putString(KEY_CURRENT, new Gson().toJson(item)).apply();
    }

    /** The filter last chosen in the store, or null. */
    public FilterItem getCurrentFilter() {
        String json = prefs().getString(KEY_CURRENT, null);
        // Gson fills a new FilterItem by field name. Renamed fields are not read from JSON saved
        // earlier.
        return json == null ? null : new Gson().fromJson(json, FilterItem.class);
    }

    public void addViewedFilter(String name) {
        Set<String> viewed = getViewedFilters();
        viewed.add(name);
        // A fresh set is written each time. getStringSet's own set must not be changed in place,
        // and getViewedFilters copies it for that reason. Duplicate names are kept once.
        prefs().edit().putStringSet(KEY_VIEWED, viewed).apply();
    }

    /** Names of the filters looked at, in a set the caller may change. */
    public Set<String> getViewedFilters() {
        return new HashSet<>(prefs().getStringSet(KEY_VIEWED, new HashSet<String>()));
    }

    public void setNewestFilterUpdateTime(long time) {
        prefs().edit().putLong(KEY_NEWEST, time).apply();
    }

    /** 0 until a list has been loaded. */
    public long getNewestFilterUpdateTime() {
        return prefs().getLong(KEY_NEWEST, 0);
    }
}
