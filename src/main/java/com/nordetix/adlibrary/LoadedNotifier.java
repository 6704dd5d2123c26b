/*
 * Runnable run from AdRegistry's handler that calls onAdLoaded on each of the ad's listeners, in
 * the order they were added.
 */
package com.nordetix.adlibrary;

class LoadedNotifier implements Runnable {
    final BaseAd ad;

    LoadedNotifier(BaseAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if(!ad.listeners.isEmpty()) {
            for(AdEventListener n : ad.listeners) {
                n.onAdLoaded(ad);
            }
        }
    }
}
