/*
 * Runs push registration on its own thread, passing the stored token, account, delay and interval
 * to PushRegistrar with the service's application context. It must be started with start(), since
 * calling run() directly blocks the caller.
 */
package com.nordetix.rcfcmlibrary.data;

class RegisterTask extends Thread {
    final RCPushService service;
    final String token;
    final int delayMillis;
    final String account;
    final int intervalMillis;

    RegisterTask(RCPushService service, String token, String account, int delayMillis, int intervalMillis) {
        this.service = service;
        this.token = token;
        this.account = account;
        this.delayMillis = delayMillis;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void run() {
        PushRegistrar.register(service.getApplicationContext(), token, account, delayMillis, intervalMillis);
    }

}
