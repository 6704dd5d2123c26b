/*
 * Callback that the close-button handler calls right after dismissing the ad dialog.
 */
package com.nordetix.selfiecamera.ad;

public interface AdCloseListener {
    void onClose();
}
