package android.support.v7.app;

import android.content.Context;

/**
 * Stand-in for the support library's android.support.v7.app.AlertDialog (the served support aars are not on this build's classpath):
 * the framework android.app.AlertDialog and its Builder do the work.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
