/*
 * Runnable run from AdRegistry's handler that calls onAdLoadFailed on each of the ad's listeners,
 * in the order they were added.
 */
package com.nordetix.adlibrary;

class LoadFailedNotifier implements Runnable {

    final BaseAd ad;

    LoadFailedNotifier(BaseAd ad) {
        this.ad = ad;
    }


    @Override
    public void run() {
        if(!ad.listeners.isEmpty()) {
            for (AdEventListener n : ad.listeners) {
                n.onAdLoadFailed(ad);
            }
        }
    }
}
