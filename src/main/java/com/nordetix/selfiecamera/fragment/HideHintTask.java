package com.nordetix.selfiecamera.fragment;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so view changes are posted to the UI thread.
 */
class HideHintTask extends TimerTask {
    final LocalStickerFragment fragment;

    HideHintTask(LocalStickerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void run() {
        fragment.showDeleteHint(false);
        fragment.deleteHint.post(new HideHintRunnable(this));
        // Cancelling ends the timer's thread, and clearing the timer makes later scheduleHideHint
        // calls do nothing, so the hint hides only once.
        fragment.hideTimer.cancel();
        fragment.hideTimer = null;
    }
}
