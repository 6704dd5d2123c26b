/*
 * Pairs the shown config with its container, so dismiss hides that ad's view from the same
 * container.
 */
package com.nordetix.adlibrary;

import android.view.ViewGroup;

public class DisplayedAd {
    final AdUnitConfig source;
    final ViewGroup container;

    DisplayedAd(AdUnitConfig source, ViewGroup container) {
        this.source = source;
        this.container = container;
    }

    void dismiss() {
        source.getAd().hide(container);
    }

}
