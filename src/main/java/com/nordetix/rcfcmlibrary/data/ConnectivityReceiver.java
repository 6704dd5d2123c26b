/*
 * Forwards connectivity broadcasts to the push service, recording the time of each change first.
 */
package com.nordetix.rcfcmlibrary.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {
    final RCPushService service;

    ConnectivityReceiver(RCPushService service) {
        this.service = service;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Broadcasts that arrive while the service is inactive are dropped without updating the
        // timestamp.
        if (!service.isActive()) return;
        RCPushService.lastConnectivityChange = System.currentTimeMillis();
        RCPushService.handleConnectivityChange(service, context);
    }
}
