package com.nordetix.adlibrary;

import java.util.List;

/**
 * Posted from onAdLoaded; calls onAdLoaded with the ad on each location in the list.
 */
class LoadedTask implements Runnable {
    final AdManager owner;
    final List locations;
    final BaseAd ad;

    LoadedTask(AdManager owner, List locations, BaseAd ad) {
        this.owner = owner;
        this.locations = locations;
        this.ad = ad;
    }

    @Override
    public void run() {
        // Runs over the list as given; a non-ILocation element throws ClassCastException before
        // later locations are told.
        for (Object object : locations) {
            ILocation location = (ILocation) object;
            location.onAdLoaded(ad);
        }
    }
}
