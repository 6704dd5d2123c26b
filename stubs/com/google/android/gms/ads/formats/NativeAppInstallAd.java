package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;

/** Stand-in for Google Mobile Ads' NativeAppInstallAd (the SDK is not served). */
public class NativeAppInstallAd extends NativeAd {

    public NativeAppInstallAd(String adUnitId) {
        super(adUnitId);
    }

    public NativeAd.Image getIcon() {
        return new NativeAd.Image(new ColorDrawable(0xFF43A047));
    }

    public Double getStarRating() {
        return 4.0;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
