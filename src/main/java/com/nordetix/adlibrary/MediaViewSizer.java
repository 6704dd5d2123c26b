/*
 * Posted to a media view so that it sets the view's height from its measured width.
 */
package com.nordetix.adlibrary;

import android.view.ViewGroup;

import com.google.android.gms.ads.formats.MediaView;

class MediaViewSizer implements Runnable {

    final AdmobNativeAd owner;
    final MediaView view;

    MediaViewSizer(AdmobNativeAd owner, MediaView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Leaves the view as it is when it has no layout params or has not been measured yet.
        if(params == null || view.getWidth() <= 0) {
            return;
        }
        params.width = view.getWidth();
        // Example: width 720 gives 377.26, and the int cast truncates it to 377.
        params.height = (int) (0.52397263F * view.getWidth());
        view.setLayoutParams(params);
    }
}
