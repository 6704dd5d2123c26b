/*
 * Drives ad locations found in AdRegistry. requestAds starts loading and records each location in
 * locations. showAd keeps a PendingAdView per location id and fills it at once when an ad is
 * ready. Every ad built in initAd gets this manager as listener, so load results come back through
 * onAdLoaded and onAdLoadFailed, where a fresh ad goes to the first waiting location that accepts
 * it. Location events are posted as tasks on the AdRegistry handler, and each task carries the
 * live locations list.
 */
package com.nordetix.adlibrary;

import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class AdManager extends AdController implements AdEventListener {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }



    @Override
    public boolean isAdReady(int locationId) {
        ILocation location = AdRegistry.getInstance().findLocation(locationId);
        return location != null && location.hasReadyAd();
    }

    @Override
    public void destroy() {
        // destroy and reset both call release, so they behave the same.
        release();
    }

    /**
     * Containers waiting for an ad, keyed by location id; the linked map keeps showAd call order,
     * which decides which location onAdLoaded serves first.
     */
    private LinkedHashMap<Integer, PendingAdView> pendingViews = new LinkedHashMap<>();
    /**
     * Locations requested and not yet shown, each listed once; posted tasks iterate this same list
     * when they run.
     */
    private List<ILocation> locations = new ArrayList<>();

    private AdManager() {

    }

    /**
     * Sets the callback on every ad in the location. The location must already be
     * registered.
     */
    @Override
    public void attachListener(AdCallback callback, int id) {
        AdUnitConfig[] infos =  AdRegistry.getInstance().findLocation(id).getAds();
        if(infos != null) {
            for (AdUnitConfig config : infos) {
                config.getAd().setCallback(callback);
            }
        }
    }

    @Override
    public int getLocationType(int locationId) {
        ILocation location = AdRegistry.getInstance().findLocation(locationId);
        // Returns -1 for an unregistered id, otherwise the id the location reports for its ready
        // ad.
        return location == null ? -1 : location.getReadyAdId();
    }

    @Override
    void initAd(AdUnitConfig config) {
        BaseAd ad = null;
        // Type 0 builds a banner, 1 an interstitial, 2 an image ad and 3 a native ad; any other
        // type leaves the config with a null ad.
        switch (config.getType()) {
            case 0:
                ad = createBannerAd(config);
                break;
            case 1:
                ad = createInterstitialAd(config);
                break;
            case 2:
                ad = createImageAd(config);
                break;
            case 3:
                ad = createNativeAd(config);
                break;
        }
        config.setAd(ad);
    }

    @Override
    public void requestAds(int... ids) {
        if(ids == null || ids.length <= 0) {
            return;
        }
        for (int id : ids) {
            Log.d("AdController", "start request location " + id);
            ILocation location = AdRegistry.getInstance().findLocation(id);
            // An unregistered id ends the whole call, so with requestAds(1, 99, 2) and 99 unknown
            // only location 1 is requested.
            if(location == null) {
                return;
            }
            if(!locations.contains(location)) {
                locations.add(location);
            }
            location.startLoading();
        }
    }

    @Override
    public void showAd(int locationId, ViewGroup parent) {
        ILocation location = AdRegistry.getInstance().findLocation(locationId);
        if(location == null) {
            return;
        }
        // A shown location leaves the requested list, so tasks that run afterwards no longer reach
        // it.
        locations.remove(location);
        if(location == null) {
            return;
        }
        // A repeated showAd for the same id keeps the first container and ignores the new parent
        // until hideAd drops the entry.
        if(!hasPendingView(location)) {
            pendingViews.put(locationId, new PendingAdView(this, location, parent));
        }
        // With no ready ad yet, the pending view waits for onAdLoaded to fill it.
        if(location.hasReadyAd()) {
            showAtLocation(location, pendingViews.get(locationId).container);
        }
    }

    private boolean hasPendingView(ILocation location) {
        return pendingViews.containsKey(location.getLocationId());
    }

    /**
     * Shows the location's chosen ad in the container, then posts an attach event only if the
     * location reports an ad as showing.
     */
    private void showAtLocation(ILocation location, ViewGroup parent) {
        location.showAd(parent);
        AdUnitConfig info = location.getShowingAd();
        if(info != null) {
            Log.d("AdController", "show ad at location " + location.getLocationId() + " key is " + info.getKey());
            postAttach(location.getLocationId(), info.getAd(), locations);
        }
    }

    @Override
    public void hideAd(int locationId) {
        ILocation location = AdRegistry.getInstance().findLocation(locationId);
        if(location == null || !hasPendingView(location)) {
            return;
        }
        // Dropping the pending entry first stops onAdLoaded from filling this location again.
        pendingViews.remove(location.getLocationId());
        if(location.isShowing()) {
            AdUnitConfig config = location.getShowingAd();
            location.dismissAd();
            postDismissed(locationId, config.getAd(), locations);
        }
    }

    @Override
    public void reset() {
        release();
    }

    /**
     * Empties tracked and pending state, dismisses any showing ad, resets every registered
     * location and zeroes every use count, so all configs can be requested again.
     */
    private void release() {
        locations.clear();
        pendingViews.clear();
        AdRegistry registry = AdRegistry.getInstance();
        for (ILocation location : registry.getLocations()) {
            if(location.isShowing()) {
                location.dismissAd();
            }
            location.reset();
        }
        for (AdUnitConfig config : registry.getAds()) {
            config.resetUseCount();
        }
    }

    private BaseAd createBannerAd(AdUnitConfig info) {
        BaseAd ad = new AdmobBannerAd(info);
        ad.addListener(this);
        return ad;
    }

    private BaseAd createNativeAd(AdUnitConfig info) {
        BaseAd ad = new AdmobNativeAd(info);
        ad.addListener(this);
        return ad;
    }

    private BaseAd createInterstitialAd(AdUnitConfig info) {
        BaseAd ad = new AdmobInterstitialAd(info);
        ad.addListener(this);
        return ad;
    }

    private BaseAd createImageAd(AdUnitConfig info) {
        BaseAd ad = new ImageAd(info);
        ad.addListener(this);
        return ad;
    }


    // callbacks from the ads
    @Override
    public void onAdLoadFailed(BaseAd ad) {
        // A failed load counts as a use, so with maxUses 2, two failures make canShow false until
        // release.
        AdUnitConfig config = AdRegistry.getInstance().findAd(ad.getAdId());
        config.recordUse();
        postLoadFailed(ad, locations);
    }

    private void postLoadFailed(BaseAd ad, List<ILocation> value) {
        // The task gets a reference to the list, not a copy, so it sees changes made before it
        // runs.
        AdRegistry.getHandler().post(new LoadFailedTask(this, value, ad));
    }

    private void postDismissed(int locationId, BaseAd ad, List<ILocation> value) {
        AdRegistry.getHandler().post(new DismissedTask(this, value, locationId, ad));
    }

    private void postAttach(int locationId, BaseAd ad, List<ILocation> value) {
        AdRegistry.getHandler().post(new AttachAdTask(this, value, locationId, ad));
    }

    private void postLoaded(BaseAd ad, List<ILocation> value) {
        AdRegistry.getHandler().post(new LoadedTask(this, value, ad));
    }

    @Override
    public void onAdLoaded(BaseAd ad) {
        AdUnitConfig config = AdRegistry.getInstance().findAd(ad.getAdId());
        postLoaded(ad, locations);
        if(pendingViews.isEmpty()) {
            return;
        }
        // Iteration follows showAd order, and the break below hands the ad to at most one
        // location.
        for (PendingAdView pending : pendingViews.values()) {
            ILocation location = pending.location;
            if(location.isAvailable(config)) {
                // An available ad that does not outrank what the location has is left for the next
                // waiting location.
                if(!location.isHigherPriority(config)) {
                    continue;
                }
                AdUnitConfig current = location.getShowingAd();
                location.showAd(pending.container);
                Log.d("AdController", "show ad " + ad.getAdId() + " at location " + location.getLocationId());
                // The old ad's dismissal is posted before the new ad's attach, so the handler runs
                // them in that order.
                if(current != null) {
                    postDismissed(location.getLocationId(), current.getAd(), locations);
                }
                postAttach(location.getLocationId(), ad, locations);
                break;
            }
        }
    }

}
