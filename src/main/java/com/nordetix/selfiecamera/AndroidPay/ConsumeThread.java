/*
 * Consumes one purchase away from the calling thread and reports the outcome to the listener from
 * this worker thread.
 */
package com.nordetix.selfiecamera.AndroidPay;

import android.os.RemoteException;

class ConsumeThread extends Thread {
	final ConsumeListener listener;
	final Purchase purchase;
	final InAppBillingHelper helper;

	ConsumeThread(InAppBillingHelper helper, Purchase purchase,
			ConsumeListener listener) {
		this.helper = helper;
		this.purchase = purchase;
		this.listener = listener;
	}

	public void run() {
		super.run();
		try {
			int response = helper.consumePurchase(purchase);
			if (listener != null) {
				// Only response 0 counts as success. Any other response, like a RemoteException,
				// is reported as 1002 rather than as the service's own code.
				if (response == 0)
					listener.onConsumeSuccess(purchase);
				else
				listener.onConsumeFailure(1002, purchase);
			}
		} catch (RemoteException e) {
			e.printStackTrace();

			if (listener != null) {
				listener.onConsumeFailure(1002, purchase);
			}
		}
	}
}
