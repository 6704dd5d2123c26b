/*
 * Posted by AdManager. When it runs, it tells every location then in the shared list that the ad
 * is displayed at location id index.
 */
package com.nordetix.adlibrary;

import java.util.List;

class AttachAdTask implements Runnable {

    final AdManager owner;
    final List locations;
    final int index;
    final BaseAd ad;

    AttachAdTask(AdManager owner, List locations, int index, BaseAd ad) {
        this.owner = owner;
        this.locations = locations;
        this.index = index;
        this.ad = ad;
    }

    @Override
    public void run() {
        for (Object object : locations) {
            ILocation location = (ILocation) object;
            location.onAdDisplayed(index, ad);
        }
    }
}
