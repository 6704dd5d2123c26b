package com.nordetix.selfiecamera.activity;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities: a support FragmentActivity with a waiting dialog that pages show
 * while work runs in the background (pages may override both calls with their own dialog).
 */
public class BaseActivity extends FragmentActivity {
    private ProgressDialog waitingDialog;

    public void showWaitingDialog() {
        if (waitingDialog == null) {
            // Made once and reused. It is not cancelable, so back can't close it while work runs.
            waitingDialog = new ProgressDialog(this);
            waitingDialog.setCancelable(false);
        }
        waitingDialog.show();
    }

    public void dismissWaitingDialog() {
        // This is a no-op if the dialog was never shown.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }
}
