package com.nordetix.adlibrary;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Retries failed native loads and reports the final failure to the owning native ad; a load that
 * succeeds arrives through the owner's onAppInstallAdLoaded/onContentAdLoaded.
 */
class AdmobNativeListener extends AdListener {
    final AdmobNativeAd owner;

    AdmobNativeListener(AdmobNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.d("AdmobNativeBanner", owner.index + " admob native request failed " + owner.requestCount + " key = " + owner.adUnitId);
        // Cleared first, so the ad reads as idle both when it reports failure and when it retries.
        owner.loading = false;
        // Failure is reported only when requestCount equals maxRequests; below it the load is
        // retried, above it nothing happens.
        if (owner.requestCount == owner.maxRequests) {
            owner.notifyLoadFailed();
        } else if (owner.requestCount < owner.maxRequests) {
            owner.loadAd();
        }
    }
}
