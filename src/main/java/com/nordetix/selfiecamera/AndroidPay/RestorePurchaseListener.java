/*
 * Handles the owned-item listing on the restore path. It finds the owned purchase of the product
 * whose buy answered code 7, consumes it, and lets ConsumeAfterBuyListener buy again. It keeps the
 * activity, helper, product, listener and original code so the later runnables can report against
 * them.
 */
package com.nordetix.selfiecamera.AndroidPay;

import android.app.Activity;

import com.nordetix.selfiecamera.SelfieApplication;

import java.util.ArrayList;
import java.util.Iterator;

class RestorePurchaseListener implements InventoryListener {
    final Activity activity;
    final InAppBillingHelper helper;
    final PurchaseListener listener;
    final Product product;
    final int requestCode;

    RestorePurchaseListener(InAppBillingHelper inappbillinghelper, Product product1, Activity activity1, PurchaseListener purchaselistener, int i)
    {
        helper = inappbillinghelper;
        product = product1;
        activity = activity1;
        listener = purchaselistener;
        requestCode = i;
    }

    public void onInventoryLoaded(ArrayList<Purchase> arraylist)
    {
        if(!arraylist.isEmpty())
        {
            Iterator<Purchase> iterator = arraylist.iterator();
            Purchase purchase;
            // Takes the first purchase whose productId matches. For owned [A, B] and product B it
            // skips A and stops at B; when none match, the hasNext check leaves purchase null.
            do
            {
                if(!iterator.hasNext())
                {
                    purchase = null;
                    break;
                }
                purchase = iterator.next();
            } while(!purchase.productId.equals(product.productId));
            // An empty list or no match ends here without any listener call.
            if(purchase != null)
            {
                InAppBillingHelper inappbillinghelper = helper;
                ConsumeAfterBuyListener consumeafterbuylistener = new ConsumeAfterBuyListener(this);
                inappbillinghelper.consumeAsync(purchase, consumeafterbuylistener);
            }
        }
    }

    public void onInventoryFailed()
    {
        Runnable runnable = new PurchaseErrorRunnable(this);
        if(listener != null)
            SelfieApplication.post(runnable);
    }
}
