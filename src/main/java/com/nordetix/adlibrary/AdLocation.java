/*
 * Tracks one ad location's list of ad configs and decides which ones to load and which one to
 * show. The ads, states and limits arrays run in parallel, in priority order with the lower index
 * winning. slotBounds splits that list into tiers, and the tiers are requested one after another.
 * startLoading must run first, because states stay null until it sets them to PENDING. The load
 * and display callbacks from this ad and from other locations sharing a BaseAd update the states
 * and re-run checkAdRequests. showAd shows the first usable loaded config and counts the
 * impression for this location's caps.
 */
package com.nordetix.adlibrary;

import android.util.Log;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdLocation implements ILocation {
    /**
     * Configs in priority order. Index i matches states[i] and limits[i].
     */
    private final AdUnitConfig[] ads;
    private final ILocation.AdState[] states;
    /**
     * Impressions made by showAd at this location only. isWithinDisplayLimit compares them against
     * limits.
     */
    private Map<AdUnitConfig, Integer> displayCounts = new HashMap<AdUnitConfig, Integer>();
    /**
     * Maps a config type to a layout id. showAd uses showWithLayout for mapped types and show for
     * all others.
     */
    private Map<Integer, Integer> layoutsByType = new HashMap<Integer, Integer>();
    /**
     * Config and container shown here right now, or null.
     */
    private DisplayedAd displaying;
    private final int locationId;
    /**
     * Per-ad display cap at this location, where 0 means no cap.
     */
    private int[] limits;
    /**
     * End index of each tier except the last, which ends at ads.length. For example, {2,4} with
     * six ads gives the tiers [0,2), [2,4) and [4,6).
     */
    private int[] slotBounds;

    @Override
    public AdUnitConfig[] getAds() {
        return ads;
    }

    @Override
    public void onAdLoadFailed(BaseAd ad) {
        // Marks the ad FAILED, then re-checks with next=true so a later tier can be requested if
        // this tier now holds only FAILED or PENDING ads.
        if (hasAd(ad)) {
            Log.d("LocationInfo", "ad load failed " + ad.getAdId());
            updateAdState(ad, ILocation.AdState.FAILED);
            checkAdRequests(true);
        }
    }

    @Override
    public void onAdLoaded(BaseAd ad) {
        if (hasAd(ad)) {
            Log.d("LocationInfo", "ad load completed " + ad.getAdId());
            // No new request is made here, because findReadyAd picks up the loaded ad by itself.
            updateAdState(ad, ILocation.AdState.LOADED);
        }
    }

    /**
     * Matches by BaseAd identity through findAdFor.
     */
    private boolean hasAd(BaseAd ad) {
        return findAdFor(ad) != null;
    }

    @Override
    public void onAdDisplayed(int from, BaseAd baseAd) {
        // Events raised with this location's own id are ignored.
        if (from != locationId) {
            if(hasAd(baseAd)) {
                Log.d("LocationInfo", "ad displayed by "+from);
                // With BE_SHOWN set, checkAdRequests(true) skips this ad instead of requesting it
                // again.
                updateAdState(baseAd, ILocation.AdState.BE_SHOWN);
                AdUnitConfig config = findAdFor(baseAd);
                if(config != null) {
                    // If the shared ad can no longer be shown here, re-check so that another ad
                    // gets requested.
                    if(!config.canShow() || !isWithinDisplayLimit(config)) {
                        Log.d("LocationInfo","location " + locationId + " has this ad and this ad is useless , will check whether need load ad");
                        checkAdRequests(true);
                    }
                }
            }
        }

    }

    @Override
    public void onAdDismissed(int from, BaseAd baseAd) {
        Log.d("LocationInfo", "ad dismissed from " + from);
        // next=false makes checkAdRequests re-evaluate entries marked BE_SHOWN instead of skipping
        // them.
        if (from != locationId) {
            if(hasAd(baseAd)) {
                AdUnitConfig ad = findAdFor(baseAd);
                if(ad != null) {
                    if(isWithinDisplayLimit(ad) && ad.canShow()) {
                        Log.d("LocationInfo","location " + locationId + " has this ad and this ad is usable , will check whether need load ad");
                        checkAdRequests(false);
                    }
                }
            }
        }
    }

    private void recordImpression(AdUnitConfig ad) {
        Log.d("LocationInfo", "ad " + ad.getKey() + " shown , before shown " + displayCounts.get(ad) + " times");
        // The first impression stores 1, and later ones increment the count, for example from 2 to
        // 3.
        if (displayCounts.containsKey(ad)) {
            int count = displayCounts.get(ad).intValue();
            displayCounts.put(ad, ++count);
        } else {
            displayCounts.put(ad, 1);
        }
        Log.d("LocationInfo", "ad " + ad.getKey() + " shown , now shown " + displayCounts.get(ad) + " times");

    }

    @Override
    public boolean isAvailable(AdUnitConfig config) {
        // True when the config's BaseAd belongs to any config here, not necessarily this same
        // config.
        return findAdFor(config.getAd()) != null;
    }

    @Override
    public void reset() {
        // Only the counts and the layout map are cleared. States and the displayed ad stay as they
        // are.
        displayCounts.clear();
        layoutsByType.clear();
    }

    AdLocation(int locationId, AdUnitConfig[] ads, int[] limits, int[] slotBounds) {
        this.ads = ads;
        // With null limits, every ad gets 0, which means no cap.
        if (limits == null) {
            limits = new int[ads.length];
            for (int i = 0, length = limits.length; i < length; i++) {
                limits[i] = 0;
            }
        }
        this.limits = limits;
        // Null slotBounds gives one tier holding every ad. checkAdRequests then also visits an
        // empty tier from ads.length to ads.length.
        if (slotBounds == null) {
            slotBounds = new int[]{this.ads.length};
        }
        this.slotBounds = slotBounds;
        // States stay null until startLoading sets them to PENDING.
        this.states = new ILocation.AdState[this.ads.length];
        this.locationId = locationId;
    }

    AdLocation(int locationId, AdUnitConfig[] ads, int[] limits, int[] slotBounds, Map<Integer, Integer> layoutsByType) {
        this(locationId, ads, limits, slotBounds);
        // The given map object itself is kept, so reset() clears the caller's map too.
        this.layoutsByType = layoutsByType;
    }

    private void updateAdState(BaseAd adListener, ILocation.AdState newState) {
        // Only the first config whose BaseAd is this exact instance gets updated.
        for (int i = 0, length = ads.length; i < length; i++) {
            AdUnitConfig ad = ads[i];
            if (ad.getAd() == adListener) {
                Log.d("LocationInfo","location " + locationId + " has this ad , set ad state = " + newState);
                states[i] = newState;
                break;
            }
        }

    }

    @Override
    public void startLoading() {
        // Setting every state to PENDING first means old FAILED or BE_SHOWN marks no longer cause
        // ads to be skipped.
        resetStates();
        checkAdRequests(true);
    }

    private void checkAdRequests(boolean next) {
        Log.d("LocationInfo","location " + locationId + " start check ad request state");
        boolean canContinue = true;
        final Set<BaseAd> adsNeedToRequest = new HashSet<BaseAd>();
        // Walks slotBounds.length+1 tiers. Tier i spans [slotBounds[i-1], slotBounds[i]), the
        // first tier starts at 0 and the last ends at ads.length.
        for (int i = 0, length = slotBounds.length + 1; i < length && canContinue; i++) {
            int min;
            int max;
            if(i == 0) {
                min = 0;
            }else{
                min = slotBounds[i-1];
            }
            if(i < slotBounds.length) {
                max = slotBounds[i];
            }else{
                max = ads.length;
            }
            Log.d("LocationInfo","check begin from "+min+" to "+max);
            for(int j = min;j<max;j++) {
                AdState state = states[j];
                // With next=true, an ad shown elsewhere keeps BE_SHOWN. A FAILED ad is skipped
                // either way until startLoading resets it.
                if(state == AdState.BE_SHOWN && next) {
                    continue;
                }
                if (state == AdState.FAILED) {
                    continue;
                }
                final AdUnitConfig ad = ads[j];
                final BaseAd baseAd = ad.getAd();
                // The default covers a null BaseAd, canShow being false, and a reached display
                // limit.
                AdState newState = AdState.FAILED;
                if (baseAd == null) {
                } else {
                    if(ad.canShow()) {
                        if (isWithinDisplayLimit(ad)) {
                            Log.d("LocationInfo","ad " + ad.getKey() + " useable");
                            if (baseAd.isLoaded()) {
                                Log.d("LocationInfo","ad " + ad.getKey() + " loaded");
                                newState = AdState.LOADED;
                            } else {
                                Log.d("LocationInfo","ad " + ad.getKey() + " not loaded, will request");
                                newState = AdState.REQUESTING;
                                // The set holds each BaseAd once, even when several configs share
                                // it.
                                adsNeedToRequest.add(baseAd);
                            }
                        } else {
                            Log.d("LocationInfo","ad " + ad.getKey() + " useless");
                        }
                    }else{
                        Log.d("LocationInfo","ad " + ad.getKey() + " useless");
                    }
                }
                states[j] = newState;
            }
            // Any state other than FAILED or PENDING stops the walk, including REQUESTING, LOADED,
            // BE_SHOWN or null. So later tiers are tried only when this whole tier has failed or
            // is still pending.
            for(int j = min;j<max;j++) {
                Log.d("LocationInfo","state = " + states[j]);
                if ((states[j] == AdState.FAILED || states[j] == AdState.PENDING)) {

                } else {
                    Log.d("LocationInfo","this slip has requesting or loaded ad , will not request next slip");
                    canContinue = false;
                    break;
                }
            }
        }
        // Requests go out after the walk. Each ad first gets onDisplayedAt with this location id
        // and then load.
        if (!adsNeedToRequest.isEmpty()) {
            for (BaseAd adListener : adsNeedToRequest) {
                adListener.onDisplayedAt(locationId);
                adListener.load();
            }
        }
    }

    private boolean isWithinDisplayLimit(AdUnitConfig ad) {
        // Stays 0 if the config isn't in ads (matched by identity), which means no cap.
        int limit = 0;
        for (int i = 0, length = ads.length; i < length; i++) {
            if (ad == ads[i]) {
                limit = limits[i];
                break;
            }
        }
        int displayCount = displayCounts.containsKey(ad) ? displayCounts.get(ad) : 0;
        Log.d("LocationInfo","ad " + ad.getKey() + " shown at location " + locationId + " " + displayCount + " times");
        // For example, with a limit of 3, counts 0 to 2 pass and 3 fails. A limit of 0 always
        // passes.
        return limit == 0 || displayCount < limit;
    }

    private void resetStates() {
        for (int i = 0, length = states.length; i < length; i++) {
            states[i] = ILocation.AdState.PENDING;
        }
    }

    private AdUnitConfig findAdFor(BaseAd ad) {
        for (AdUnitConfig config : ads) {
            if (config.getAd() == ad) {
                return config;
            }

        }
        return null;
    }

    @Override
    public boolean hasReadyAd() {
        return findReadyAd() != null;
    }

    @Override
    public int getReadyAdId() {
        AdUnitConfig ready = findReadyAd();
        // Returns the ready config's type, not its key, or -1 when no config is ready.
        return ready == null ? -1 : ready.getType();
    }

    /**
     * Returns the first config in array order that is loaded, under its cap and allowed by
     * canShow. The states array is not consulted.
     */
    private AdUnitConfig findReadyAd() {
        for (AdUnitConfig ad : ads) {
            BaseAd adListener = ad.getAd();
            if (adListener != null && adListener.isLoaded() && isWithinDisplayLimit(ad) && ad.canShow()) {
                return ad;
            }
        }
        return null;
    }

    @Override
    public void showAd(ViewGroup container) {
        // The current ad is hidden first, so if nothing is ready the container is left empty.
        if (displaying != null) {
            Log.d("LocationInfo","has displaying ad");
            displaying.dismiss();
            displaying = null;
        }
        AdUnitConfig readyAd = findReadyAd();
        if (readyAd != null) {

            // The count is raised before showing, so this impression already counts toward the
            // cap.
            recordImpression(readyAd);
            readyAd.recordUse();

            if (layoutsByType.containsKey(readyAd.getType())) {
                int layout = layoutsByType.get(readyAd.getType()).intValue();
                readyAd.getAd().showWithLayout(container, layout);
            } else {
                readyAd.getAd().show(container);
            }
            displaying = new DisplayedAd(readyAd, container);
            Log.d("LocationInfo","show ad at location " + locationId + " key is " + readyAd.getKey());

        }
    }

    @Override
    public void dismissAd() {
        if (displaying != null) {
            displaying.dismiss();
            displaying = null;
        }
    }

    @Override
    public boolean isHigherPriority(AdUnitConfig source) {
        // Compares array positions. For example, with ads [A,B,C] and B showing, source A gives
        // 0<1, which is true, while C gives false. It also returns true when nothing is showing,
        // when either config is missing here, or when source is the shown config (newP stays -1).
        if (displaying != null) {
            int i = 0, length = ads.length, thisP = -1, newP = -1;
            for (; i < length; i++) {
                AdUnitConfig as = ads[i];
                if (displaying.source == as) {
                    thisP = i;
                } else if (as == source) {
                    newP = i;
                }
            }
            if (thisP != -1 && newP != -1) {
                return newP < thisP;
            }
        }
        return true;
    }

    @Override
    public boolean isShowing() {
        return displaying != null;
    }

    @Override
    public int getLocationId() {
        return locationId;
    }

    @Override
    public AdUnitConfig getShowingAd() {
        return displaying == null ? null : displaying.source;
    }


}
