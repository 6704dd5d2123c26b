/*
 * Reports code 1002 for the product when restarting the purchase after a consume throws; without a
 * listener nothing happens.
 */
package com.nordetix.selfiecamera.AndroidPay;

class ConsumeErrorRunnable implements Runnable {
    final ConsumeAfterBuyListener parent;

    ConsumeErrorRunnable(ConsumeAfterBuyListener parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        if(parent.parentListener.listener != null)
            parent.parentListener.listener.onPurchaseFailed(1002, parent.parentListener.product);
    }
}
