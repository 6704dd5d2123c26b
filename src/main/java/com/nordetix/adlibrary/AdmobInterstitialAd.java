package com.nordetix.adlibrary;

/**
 * Type 1 ad: a native ad shown into the location's container (the interstitial dialog's
 * ad_container) with the unit's own layout, the weight of its AdUnitConfig, as AdmobNativeAd does.
 */
public class AdmobInterstitialAd extends AdmobNativeAd {

    /**
     * Adds nothing to AdmobNativeAd; the unit config is passed straight through.
     */
    public AdmobInterstitialAd(AdUnitConfig info) {
        super(info);
    }
}
