package com.nordetix.adlibrary;

import android.view.ViewGroup;

public class DisplayedAd {
    final AdInfo2 source;
    final ViewGroup container;

    DisplayedAd(AdInfo2 source, ViewGroup container) {
        this.source = source;
        this.container = container;
    }

    void dismiss() {
        source.getListener().hide(container);
    }

}
