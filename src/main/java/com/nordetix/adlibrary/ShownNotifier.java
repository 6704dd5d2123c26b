package com.nordetix.adlibrary;

class ShownNotifier implements Runnable {
    final BaseAd ad;

    ShownNotifier(BaseAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        if(!ad.listeners.isEmpty()) {
            for(AdEventListener n : ad.listeners) {
                n.onAdShow(ad);
            }
        }
    }
}
