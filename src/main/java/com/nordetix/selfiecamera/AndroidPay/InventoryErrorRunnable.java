package com.nordetix.selfiecamera.AndroidPay;

class InventoryErrorRunnable implements Runnable {
    final QueryInventoryThread queryThread;

    InventoryErrorRunnable(QueryInventoryThread queryinventorythread)
    {
        queryThread = queryinventorythread;
    }

    public void run()
    {
        queryThread.listener.onInventoryFailed();
    }
}
