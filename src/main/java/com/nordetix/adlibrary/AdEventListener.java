package com.nordetix.adlibrary;

/**
 * Events every BaseAd reports back to the manager.
 */
public interface AdEventListener {
    void onAdLoaded(BaseAd ad);
    void onAdShow(BaseAd ad);
}
