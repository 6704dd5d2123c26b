/*
 * Hands the purchases read by a QueryInventoryThread to its listener. The thread posts it only
 * when the listener is non-null, so run needs no null check.
 */
package com.nordetix.selfiecamera.AndroidPay;

import java.util.ArrayList;

class InventoryResultRunnable implements Runnable {
    final ArrayList purchases;
    final QueryInventoryThread queryThread;

    InventoryResultRunnable(QueryInventoryThread queryThread, ArrayList purchases)
    {
        this.queryThread = queryThread;
        this.purchases = purchases;
    }

    public void run()
    {
        queryThread.listener.onInventoryLoaded(purchases);
    }
}
