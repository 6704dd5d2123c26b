package com.nordetix.selfiecamera.AndroidPay;

import java.util.ArrayList;

class InventoryResultRunnable implements Runnable {
    final ArrayList purchases;
    final QueryInventoryThread queryThread;

    InventoryResultRunnable(QueryInventoryThread queryinventorythread, ArrayList arraylist)
    {
        queryThread = queryinventorythread;
        purchases = arraylist;
    }

    public void run()
    {
        queryThread.listener.onInventoryLoaded(purchases);
    }
}
