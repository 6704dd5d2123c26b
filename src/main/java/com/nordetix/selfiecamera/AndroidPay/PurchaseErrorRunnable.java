/*
 * Reports the code the buy first answered, which is 7 on the only path shown, when listing owned
 * items fails.
 */
package com.nordetix.selfiecamera.AndroidPay;

class PurchaseErrorRunnable implements Runnable {
    final RestorePurchaseListener parent;

    PurchaseErrorRunnable(RestorePurchaseListener parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        if(parent.listener != null)
            parent.listener.onPurchaseFailed(parent.requestCode, parent.product);
    }
}
