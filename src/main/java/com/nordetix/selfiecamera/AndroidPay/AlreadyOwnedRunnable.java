/*
 * Reports purchase failure code 7 for the product when consuming an earlier owned purchase of it
 * fails.
 */
package com.nordetix.selfiecamera.AndroidPay;

class AlreadyOwnedRunnable implements Runnable {
    final ConsumeAfterBuyListener parent;

    AlreadyOwnedRunnable(ConsumeAfterBuyListener parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        if(parent.parentListener.listener != null)
            parent.parentListener.listener.onPurchaseFailed(7, parent.parentListener.product);
    }
}
