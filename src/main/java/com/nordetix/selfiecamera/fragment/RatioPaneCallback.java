package com.nordetix.selfiecamera.fragment;

import com.nordetix.selfiecamera.bean.PhotoPaneRoot;

/**
 * What RatioListFragment reports to its host: a ratio or a pane layout picked, the timer button
 * pressed, or the menu left (page 0).
 */
public interface RatioPaneCallback {
    void onRatioSelected(float ratio);

    void onPaneSelected(PhotoPaneRoot paneRoot);

    void onTimerClicked();

    /**
     * Page 0 means the menu was left.
     */
    void onPageChanged(int page);
}
