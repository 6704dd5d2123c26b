/*
 * Pairs a location with the container it should fill; AdManager keeps it until an ad arrives or
 * hideAd removes it.
 */
package com.nordetix.adlibrary;

import android.view.ViewGroup;

class PendingAdView {
    final AdManager owner;
    final ILocation location;
    final ViewGroup container;

    PendingAdView(AdManager owner, ILocation location, ViewGroup container) {
        this.owner = owner;
        this.location = location;
        this.container = container;
    }
}
