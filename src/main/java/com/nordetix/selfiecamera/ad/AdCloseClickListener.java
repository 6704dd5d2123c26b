/*
 * Click handler for the ad dialog's close button; it dismisses the dialog first, then calls the
 * dialog's close listener if one is set.
 */
package com.nordetix.selfiecamera.ad;

import android.view.View;

class AdCloseClickListener implements View.OnClickListener {

    final AdDialog dialog;

    AdCloseClickListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (dialog.closeListener != null)
            dialog.closeListener.onClose();
    }
}
