/*
 * Dismiss listener that AdDialog installs in onCreate; it holds the dialog, and its onDismiss
 * takes no action.
 */
package com.nordetix.selfiecamera.ad;

import android.content.DialogInterface;

class AdDismissListener implements DialogInterface.OnDismissListener {
    final AdDialog dialog;

    AdDismissListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
