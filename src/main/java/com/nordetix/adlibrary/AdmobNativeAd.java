/*
 * Loads one native ad through AdLoader, taking either the app-install or the content format, and
 * stores it in a NativeAdHolder that builds and removes the view. load starts a round of at most
 * maxRequests attempts. The delivered ad sets holder and loaded, which blocks further loads until
 * hide destroys the holder. The holders call sizeMediaView and read index and adUnitId on this
 * object.
 */
package com.nordetix.adlibrary;

import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdmobNativeAd extends BaseAd implements NativeAppInstallAd.OnAppInstallAdLoadedListener, NativeContentAd.OnContentAdLoadedListener {
    final String adUnitId;
    private final int adType;
    private NativeAdHolder holder;
    private boolean loaded = false;
    int maxRequests;
    int requestCount = 0;
    boolean loading = false;
    int layoutRes;
    private AdListener listener = new AdmobNativeListener(this);
    int index = -1;

    public AdmobNativeAd(AdUnitConfig info) {
        super(info);
        adUnitId = info.getKey();
        // size is handed to the holders, where 1 selects the medium rectangle layout.
        adType = info.getSize();
        // Priority is the request cap here, as in the banner ad.
        maxRequests = info.getPriority();
        // weight holds a layout resource; 0 makes the holders use their default layouts.
        layoutRes = info.getWeight();
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show(ViewGroup parent) {
        AdAnalytics.logImpression(parent.getContext(), getAdId());
        // Needs a completed load, since holder is only set in onNativeLoaded.
        holder.show(parent);
    }

    @Override
    public void showWithLayout(ViewGroup parent, int layout) {
        AdAnalytics.logImpression(parent.getContext(), getAdId());
        holder.show(parent, layout);
    }

    @Override
    public void load() {
        // Resets the attempt count; loadAd still refuses while an ad is held or a request is in
        // flight.
        requestCount = 0;
        loadAd();
    }

    final void loadAd() {
        // loading is cleared in onNativeLoaded, or by AdmobNativeListener when a request fails.
        if(loaded || loading || requestCount >= maxRequests) {
            return;
        }
        loading = true;
        // Registering both formats means whichever one arrives comes through the matching callback
        // below.
        AdLoader loader = new AdLoader.Builder(AdRegistry.getInstance().getContext(), adUnitId
        ).forAppInstallAd(this)
                .forContentAd(this)
                .withAdListener(listener)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setImageOrientation(NativeAdOptions.ORIENTATION_PORTRAIT)
                        .setVideoOptions(new VideoOptions.Builder()
                                .setStartMuted(false)
                                .build())
                        .build()).build();
        loader.loadAd(new AdRequest.Builder().build());
        requestCount ++;
        Log.d("AdmobNativeBanner", index + " request ad " + adUnitId + " time = "+ requestCount);

    }

    @Override
    public void hide(ViewGroup parent) {
        if(holder != null) {
            holder.hide(parent);
        }
        // Dropping the holder and clearing loaded lets the next loadAd call through.
        holder = null;
        loaded = false;
    }


    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd adLoaded) {
        onNativeLoaded(new AppInstallAdHolder(this, adLoaded, adType));
    }

    private void onNativeLoaded(NativeAdHolder holder) {
        Log.d("AdmobNativeBanner",index + " admob native banner loadcompleted " + adUnitId);
        this.holder = holder;
        loaded = true;
        // loaded and loading change before notifyLoaded, so listeners see a finished load.
        loading = false;
        notifyLoaded();
        requestCount = 0;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd adLoaded) {
        onNativeLoaded(new ContentAdHolder(this, adLoaded, adType));
    }

    void sizeMediaView(MediaView view) {
        view.post(new MediaViewSizer(this, view));
    }

    @Override
    public void onDisplayedAt(int locationId) {
        this.index  = locationId;
    }
}
