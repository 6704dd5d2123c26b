/*
 * Tells the query thread's listener that the inventory query failed; it is posted only when that
 * listener is non-null.
 */
package com.nordetix.selfiecamera.AndroidPay;

class InventoryErrorRunnable implements Runnable {
    final QueryInventoryThread queryThread;

    InventoryErrorRunnable(QueryInventoryThread queryThread)
    {
        this.queryThread = queryThread;
    }

    public void run()
    {
        queryThread.listener.onInventoryFailed();
    }
}
