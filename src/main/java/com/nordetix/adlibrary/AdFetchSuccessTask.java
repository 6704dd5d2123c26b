/*
 * Runnable posted to AdRegistry's handler that passes fetched AdInfo to the ImageAd that started
 * the fetch, through applyAdInfo.
 */
package com.nordetix.adlibrary;

class AdFetchSuccessTask implements Runnable {
    final AdFetchThread fetcher;
    final AdInfo info;

    AdFetchSuccessTask(AdFetchThread fetcher, AdInfo info) {
        this.fetcher = fetcher;
        this.info = info;
    }

    @Override
    public void run() {
        fetcher.owner.applyAdInfo(info);
    }
}
