package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads' NativeAdView (the SDK is not served): a frame that keeps its ad and asset views. */
public class NativeAdView extends FrameLayout {
    View headlineView;
    View callToActionView;
    View bodyView;
    MediaView mediaView;
    NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /**
     * Only stored here; the SDK also registers the asset views for clicks.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
