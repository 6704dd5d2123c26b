/*
 * A single process-wide holder of a Context and an init-state string, both public and set directly
 * by other code; the state starts as "no init".
 */
package com.nordetix.selfiecamera.notification;

import android.content.Context;

public class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    public String initState = "no init";
    public Context context;
    public static AppContext getInstance() {
        return INSTANCE;
    }

    private AppContext() {
    }

}
