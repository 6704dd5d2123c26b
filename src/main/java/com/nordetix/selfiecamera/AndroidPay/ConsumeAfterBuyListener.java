/*
 * Buys the product again once its owned copy has been consumed, and turns each kind of failure
 * into a report posted through SelfieApplication.
 */
package com.nordetix.selfiecamera.AndroidPay;

import android.content.IntentSender;
import android.os.RemoteException;

import com.nordetix.selfiecamera.SelfieApplication;

class ConsumeAfterBuyListener implements ConsumeListener {
	final RestorePurchaseListener parentListener;

	ConsumeAfterBuyListener(RestorePurchaseListener parentListener) {
		this.parentListener = parentListener;
	}

	/**
	 * Runs on the ConsumeThread worker, so the new purchase flow starts from that thread. A
	 * non-zero result is reported with its own code, and exceptions are reported as 1002.
	 */
	public void onConsumeSuccess(Purchase purchase) {
		int result;
		try {
			result = parentListener.helper.startPurchaseFlow(
					parentListener.activity, parentListener.product,
					parentListener.listener);
			if (result != 0) {
				SelfieApplication.post(new ConsumeFailureRunnable(this, result));
			}
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
			SelfieApplication.post(new ConsumeErrorRunnable(this));
		} catch (RemoteException e) {
			e.printStackTrace();
			SelfieApplication.post(new ConsumeErrorRunnable(this));
		}
	}

	public void onConsumeFailure(int responseCode, Purchase purchase) {
		// Every consume failure is reported as code 7, whatever responseCode was.
		SelfieApplication.post(new AlreadyOwnedRunnable(this));
	}
}
