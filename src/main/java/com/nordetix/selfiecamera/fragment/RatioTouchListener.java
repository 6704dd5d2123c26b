package com.nordetix.selfiecamera.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the ratio menu from reaching the page beneath it.
 */
class RatioTouchListener implements View.OnTouchListener {
    RatioTouchListener(RatioListFragment fragment) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch, so nothing beneath the menu sees it.
        return true;
    }
}
