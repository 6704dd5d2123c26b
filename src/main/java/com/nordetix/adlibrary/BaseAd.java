/*
 * Base for ad types: subclasses load, show and hide content, and they report results through
 * notifyLoaded and notifyLoadFailed. These post a LoadedNotifier or a LoadFailedNotifier to
 * AdRegistry's handler, so listeners are called from the handler and not from the reporting
 * thread.
 */
package com.nordetix.adlibrary;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAd {
    public abstract void onDisplayedAt(int locationId);

    public abstract void show(ViewGroup container);
    public abstract void showWithLayout(ViewGroup container, int layout);

    public abstract void hide(ViewGroup container);

    public abstract boolean isLoaded();

    public abstract void load();

    /**
     * Empty here, so the callback is dropped unless a subclass overrides this method.
     */
    public void setCallback(AdCallback callback) {

    }

    /**
     * Each listener is added at most once (checked with contains). The notifiers read this list
     * directly.
     */
    List<AdEventListener> listeners = new ArrayList<AdEventListener>();

    public void addListener(AdEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public BaseAd(AdUnitConfig config) {
        adConfig = config;
    }

    private final AdUnitConfig adConfig;

    protected void notifyLoaded() {
        postLoadedNotification();
    }
    protected void notifyLoadFailed() {
        postLoadFailedNotification();
    }

    private void postLoadFailedNotification() {
        AdRegistry.getHandler().post(new LoadFailedNotifier(this));
    }
    private void postLoadedNotification() {
        AdRegistry.getHandler().post(new LoadedNotifier(this));
    }

    /**
     * The ad id is the key of the config this ad was built from.
     */
    public String getAdId() {
        return adConfig.getKey();
    }

}
