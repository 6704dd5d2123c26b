/*
 * Hides the delete hint view on the UI thread, because HideHintTask runs on the timer's thread.
 */
package com.nordetix.selfiecamera.fragment;

import android.view.View;

class HideHintRunnable implements Runnable {
    final HideHintTask task;

    HideHintRunnable(HideHintTask task) {
        super();
        this.task = task;
    }

    public void run() {
        task.fragment.deleteHint.setVisibility(View.GONE);
    }
}
