/*
 * Wraps a Mobile Ads AdView. The constructor configures the view from the config. load starts a
 * request round that AdmobBannerListener retries up to maxRequests, and show moves the view into
 * the given container. The listener reads and writes shown, requestCount and closeListener
 * directly, so the two classes share that state.
 */
package com.nordetix.adlibrary;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannerAd extends BaseAd {
    AdView adView;
    AdCallback closeListener;
    boolean shown = false;
    int requestCount = 0;
    int maxRequests;
    private AdListener listener = new AdmobBannerListener(this);
    private final int adSize;
    int index = -1;

    public AdmobBannerAd(AdUnitConfig info) {
        super(info);
        // The config's priority serves as the retry cap; with priority 0, loadAd never sends a
        // request.
        maxRequests = info.getPriority();
        adSize = info.getSize();
        adView = new AdView(AdRegistry.getInstance().getContext());
        AdSize size = toAdSize();
        adView.setAdSize(size);
        adView.setAdUnitId(info.getKey());
        adView.setAdListener(listener);
    }

    private AdSize toAdSize() {
        AdSize size = null;
        // Size 0 gives SMART_BANNER and 1 gives MEDIUM_RECTANGLE; any other value returns null.
        switch (adSize) {
            case 0:
                size = AdSize.SMART_BANNER;
                break;
            case 1:
                size = AdSize.MEDIUM_RECTANGLE;
                break;
        }
        return size;
    }

    @Override
    public boolean isLoaded() {
        // shown is set when a load completes and cleared by hide, so it means loaded, not
        // necessarily on screen.
        return shown;
    }

    @Override
    public void show(ViewGroup parent) {
        Log.e("AdmobBanner",index + " show admob banner key: " + getAdId());
        AdAnalytics.logImpression(parent.getContext(), getAdId());
        // An AdView can have only one parent, so it is detached from any earlier container before
        // addView.
        removeFromParent();
        // -1 is MATCH_PARENT for both width and height.
        adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        parent.addView(adView);
    }

    @Override
    public void showWithLayout(ViewGroup parent, int layout) {
        show(parent);
    }

    private void removeFromParent() {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    @Override
    public void load() {
        Log.e("AdmobBanner","enter request: " + getAdId());
        if(adView.isLoading()) {
            return;
        }
        // A new round starts counting from zero, while the listener's retries call loadAd directly
        // and keep the count.
        requestCount = 0;
        loadAd();
    }

    final void loadAd() {
        if(adView.isLoading() || requestCount >= maxRequests) {
            return;
        }
        Log.d("AdmobBanner",index + " loadAd " + getAdId() + " " + requestCount + " " + maxRequests);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        requestCount++;
    }


    @Override
    public void hide(ViewGroup parent) {
        if(adView != null && adView.getParent() == parent) {
            parent.removeView(adView);
            shown = false;
        }
    }

    @Override
    public void onDisplayedAt(int locationId) {
        this.index = locationId;
    }

    @Override
    public void setCallback(AdCallback callback) {
        super.setCallback(callback);
        closeListener = callback;
    }
}
