package com.nordetix.rcfcmlibrary.data;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

/**
 * Push service: while active it listens for connectivity changes (ConnectivityReceiver) and, for each start
 * that carries a push token, registers this device with the push server (RegisterTask).
 */
public class RCPushService extends Service {
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ACCOUNT = "account";
    static final int REGISTER_DELAY_MILLIS = 1000;
    static final int RETRY_INTERVAL_MILLIS = 60 * 1000;

    /** Time of the last connectivity change an active service was told of. */
    static long lastConnectivityChange;

    private ConnectivityReceiver receiver;
    private RegisterTask registerTask;
    private boolean active;

    boolean isActive() {
        return active;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        active = true;
        receiver = new ConnectivityReceiver(this);
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start with no intent or no token only keeps the service and its receiver running; no
        // registration is started.
        String token = intent == null ? null : intent.getStringExtra(EXTRA_TOKEN);
        if (token != null) {
            // Only the latest task is tracked, so only it is woken when the connection returns.
            registerTask = new RegisterTask(this, token, intent.getStringExtra(EXTRA_ACCOUNT),
                    REGISTER_DELAY_MILLIS, RETRY_INTERVAL_MILLIS);
            registerTask.start();
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so registration runs again with the same token.
        return START_REDELIVER_INTENT;
    }

    /** Once connected again, a registration waiting to retry tries at once. */
    static void handleConnectivityChange(RCPushService service, Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as not connected.
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        RegisterTask task = service.registerTask;
        if (network != null && network.isConnected() && task != null && task.isAlive()) {
            // Interrupting wakes the waiting task so it tries at once; a finished task (not alive)
            // is left alone.
            task.interrupt();
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before the receiver is unregistered, so isActive reports false from here on.
        active = false;
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
