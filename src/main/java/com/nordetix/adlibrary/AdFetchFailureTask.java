/*
 * Runnable posted to AdRegistry's handler that reports a failed fetch to the fetching ImageAd.
 */
package com.nordetix.adlibrary;

class AdFetchFailureTask implements Runnable {
    final AdFetchThread fetcher;

    AdFetchFailureTask(AdFetchThread fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        fetcher.owner.onFetchFailed();
    }
}
