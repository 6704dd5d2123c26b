/*
 * Passes the non-zero response code returned by the restarted purchase flow to the purchase
 * listener, if there is one.
 */
package com.nordetix.selfiecamera.AndroidPay;

class ConsumeFailureRunnable implements Runnable {
    final int responseCode;
    final ConsumeAfterBuyListener parent;

    ConsumeFailureRunnable(ConsumeAfterBuyListener parent, int responseCode)
    {
        this.parent = parent;
        this.responseCode = responseCode;
    }

    public void run()
    {
        if(parent.parentListener.listener != null)
            parent.parentListener.listener.onPurchaseFailed(responseCode, parent.parentListener.product);
    }
}
