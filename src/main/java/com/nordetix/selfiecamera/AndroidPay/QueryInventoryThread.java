/*
 * Lists owned purchases of one type on a worker thread, then posts the result or an error runnable
 * through SelfieApplication.
 */
package com.nordetix.selfiecamera.AndroidPay;

import com.nordetix.selfiecamera.SelfieApplication;

import java.util.ArrayList;

class QueryInventoryThread extends Thread {
	final InAppBillingHelper helper;
	final String productType;
	final InventoryListener listener;

	QueryInventoryThread(InAppBillingHelper helper, String productType,
			InventoryListener listener) {
		this.helper = helper;
		this.productType = productType;
		this.listener = listener;
	}

	public void run() {
		super.run();
		ArrayList<Purchase> purchases;
		Runnable aRunnable;
		try {
			purchases = helper.queryPurchases(productType);
			aRunnable = new InventoryResultRunnable(this, purchases);
		} catch (Exception e) {
			e.printStackTrace();
			aRunnable = new InventoryErrorRunnable(this);
		}
		if (this.listener != null)
			SelfieApplication.post(aRunnable);
	}
}
