package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;

/** Stand-in for Google Mobile Ads' NativeContentAd (the SDK is not served). */
public class NativeContentAd extends NativeAd {

    public NativeContentAd(String adUnitId) {
        super(adUnitId);
    }

    public NativeAd.Image getLogo() {
        return new NativeAd.Image(new ColorDrawable(0xFF1E88E5));
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
