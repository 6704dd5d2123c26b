package com.nordetix.selfiecamera.utils;

import android.view.View;

/**
 * Turns a view to the angle OrientationManager last reported, so it stays upright.
 */
public class ViewRotator {
    public static void rotate(View view) {
        // A null view is ignored, so callers need not check first.
        if (view != null) {
            view.setRotation(OrientationManager.getRotation());
        }
    }
}
