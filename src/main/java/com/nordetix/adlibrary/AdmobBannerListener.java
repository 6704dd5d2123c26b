/*
 * Turns AdView callbacks into AdmobBannerAd state. A failure retries through loadAd until the
 * request cap is reached, a success marks the banner loaded and notifies its listeners, and
 * leaving the app fires the close callback.
 */
package com.nordetix.adlibrary;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdmobBannerListener extends AdListener {
    final AdmobBannerAd owner;

    AdmobBannerListener(AdmobBannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.d("AdmobBanner", owner.index + " admob request failed " + owner.requestCount + " key = " + owner.adView.getAdUnitId());
        // Example with maxRequests 3: after the third failure the count equals 3, so notifyLoadFailed
        // runs once instead of a retry.
        if (owner.requestCount == owner.maxRequests) {
            owner.notifyLoadFailed();
        } else if(owner.requestCount < owner.maxRequests) {
            owner.loadAd();
        }

    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        if (owner.closeListener != null) {
            owner.closeListener.onAdEvent();
            // Clearing the callback means it fires only the first time the user leaves the app
            // after setCallback.
            owner.closeListener = null;
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.d("AdmobBanner",owner.index + " admob request completed key = " + owner.adView.getAdUnitId());
        // shown is set before notifyLoaded, so isLoaded already returns true for anything it
        // triggers; the counter is reset afterwards for the next round.
        owner.shown = true;
        owner.notifyLoaded();
        owner.requestCount = 0;
    }
}
