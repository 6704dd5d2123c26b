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
    final int responseCode;

    RestorePurchaseListener(InAppBillingHelper helper, Product product, Activity activity, PurchaseListener listener, int responseCode)
    {
        this.helper = helper;
        this.product = product;
        this.activity = activity;
        this.listener = listener;
        this.responseCode = responseCode;
    }

    public void onInventoryLoaded(ArrayList<Purchase> purchases)
    {
        if(!purchases.isEmpty())
        {
            Iterator<Purchase> iterator = purchases.iterator();
            Purchase purchase;
            do
            {
                if(!iterator.hasNext())
                {
                    purchase = null;
                    break;
                }
                purchase = iterator.next();
            } while(!purchase.productId.equals(product.productId));
            if(purchase != null)
            {
                helper.consumeAsync(purchase, new ConsumeAfterBuyListener(this));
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
