/*
 * Holds every ad config by key and every location by id, and owns the handler that AdManager posts
 * location events to. Call init first, then registerAd for each config, then loadAds or
 * registerLocation, because a location looks up its configs by key at the moment it is built.
 */
package com.nordetix.adlibrary;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRegistry {
    private static final AdRegistry instance = new AdRegistry();

    private SparseArray<ILocation> locationsById = new SparseArray<>();
    private List<ILocation> locationList = new ArrayList<>();
    private Map<String, AdUnitConfig> adsByKey = new HashMap<>();
    /**
     * new Handler() binds to the looper of the thread that first loads this class, so posted tasks
     * run on that thread.
     */
    private static final Handler handler = new Handler();

    public static Handler getHandler() {
        return handler;
    }

    private Context context;

    public void init(Context context) {
        // Keeps the application context, which the ads later use to create their views.
        this.context = context.getApplicationContext();
    }

    public static AdRegistry getInstance() {
        return instance;
    }


    public void registerAd(AdUnitConfig info) {
        // The ad instance is created before the config is stored, so it exists by the time any
        // location can look the config up.
        AdManager.getInstance().initAd(info);
        adsByKey.put(info.getKey(), info);
    }

    public void loadAds(int locationId, String[] adKeys, int[] displayLimits, int[] slotBounds) {
        AdUnitConfig[] infos = findAds(adKeys);
        registerLocation(new AdLocation(locationId, infos, displayLimits, slotBounds));
    }

    public void loadAds(int locationId, String[] adKeys, int[] displayLimits, int[] slotBounds, Map<Integer, Integer> layoutsByType) {
        AdUnitConfig[] infos = findAds(adKeys);
        registerLocation(new AdLocation(locationId, infos, displayLimits, slotBounds, layoutsByType));
    }

    public void registerLocation(ILocation location) {
        // SparseArray.append replaces an existing id, but locationList still gains a second entry
        // for it.
        locationsById.append(location.getLocationId(), location);
        locationList.add(location);
    }

    private AdUnitConfig[] findAds(String[] adKeys) {
        AdUnitConfig[] infos = new AdUnitConfig[adKeys.length];
        int i = 0;
        for (String adKey : adKeys) {
            // A key with no registered config leaves a null at the same index.
            infos[i] = adsByKey.get(adKey);
            i ++;
        }
        return infos;
    }

    public void loadAds(int locationId, String[] adKeys) {
        loadAds(locationId, adKeys, null, null);
    }

    ILocation findLocation(int locationId) {
        return locationsById.get(locationId);
    }

    Context getContext() {
        return context;
    }

    AdUnitConfig findAd(String key) {
        return adsByKey.get(key);
    }

    List<ILocation> getLocations(){
        return new ArrayList<>(locationList);
    }

    public List<AdUnitConfig> getAds() {
        return new ArrayList<>(adsByKey.values());
    }
}
