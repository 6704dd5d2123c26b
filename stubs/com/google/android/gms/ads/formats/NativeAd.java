package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/** Stand-in for Google Mobile Ads' NativeAd (the SDK is not served): placeholder assets of one ad unit. */
public abstract class NativeAd {
    final String adUnitId;
    private final VideoController videoController = new VideoController();

    NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public CharSequence getHeadline() {
        return "Ad " + adUnitId;
    }

    public CharSequence getBody() {
        return "Stand-in ad";
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void destroy() {
    }

    /** An image asset: here a plain colour. */
    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
