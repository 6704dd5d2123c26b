/*
 * Load-outcome callbacks that ads report to; AdManager implements them.
 */
package com.nordetix.adlibrary;

public interface AdEventListener {
    void onAdLoadFailed(BaseAd ad);
    void onAdLoaded(BaseAd ad);
}
