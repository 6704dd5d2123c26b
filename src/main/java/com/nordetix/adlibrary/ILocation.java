/*
 * Contract for an ad location: loading its ads, reacting to ads it shares with other locations,
 * reporting readiness and showing an ad into a container.
 */
package com.nordetix.adlibrary;

import android.view.ViewGroup;

public interface ILocation {
    AdUnitConfig[] getAds();
    void onAdLoadFailed(BaseAd ad);
    boolean isAvailable(AdUnitConfig config);
    void startLoading();
    int getReadyAdId();
    /**
     * Per-ad state a location tracks. In AdLocation, BE_SHOWN marks an ad that another location
     * displayed.
     */
    enum AdState {PENDING, REQUESTING, LOADED, FAILED, BE_SHOWN};
    void onAdDisplayed(int from, BaseAd baseAd);
    void onAdDismissed(int from, BaseAd baseAd);
    void onAdLoaded(BaseAd baseAd);
    boolean isHigherPriority(AdUnitConfig source);
    void showAd(ViewGroup container);
    boolean hasReadyAd();
    void reset();
    void dismissAd();
    boolean isShowing();
    int getLocationId();
    AdUnitConfig getShowingAd();
}
