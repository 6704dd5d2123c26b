/*
 * Abstract ad API for app code. getController always returns the single AdManager, which
 * implements every method, so callers register through AdRegistry and then request, show and hide
 * ads by location id.
 */
package com.nordetix.adlibrary;

import android.view.ViewGroup;

public abstract class AdController {

    public static AdController getController() {
        return AdManager.getInstance();
    }

    public abstract void showAd(int locationId, ViewGroup parent) throws NotRegistedException;

    public abstract void attachListener(AdCallback listener, int locationId);

    abstract void initAd(AdUnitConfig info);

    public abstract void requestAds(int... ids);

    public abstract boolean isAdReady(int adId) throws NotRegistedException;

    public abstract int getLocationType(int locationId);

    public abstract void destroy();

    public abstract void reset();

    public abstract void hideAd(int locationId);



}
