package com.nordetix.selfiecamera.callback;

/**
 * Implemented by an activity hosting a scrolling list: told once each time the scroll direction
 * changes (NewFragment).
 */
public interface ScrollCallback {
    /**
     * Called once when scrolling turns upward, not on every scroll step.
     */
    void onScrollUp();

    void onScrollDown();
}
