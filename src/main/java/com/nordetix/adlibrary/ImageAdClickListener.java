/*
 * Click handler for ImageAd views. It reads the AdInfo stored as the view's tag and opens its link
 * as a market app id.
 */
package com.nordetix.adlibrary;

import android.view.View;

class ImageAdClickListener implements View.OnClickListener {

    final ImageAd imageAd;

    ImageAdClickListener(ImageAd imageAd) {
        this.imageAd = imageAd;
    }

    @Override
    public void onClick(View v) {
        AdInfo info = (AdInfo) v.getTag();
        ImageAd.openMarket(AdRegistry.getInstance().getContext(), info.link);

    }
}
