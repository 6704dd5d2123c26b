package com.nordetix.selfiecamera.AndroidPay;

import android.content.IntentSender;
import android.os.RemoteException;

import com.nordetix.selfiecamera.SelfieApplication;

class ConsumeAfterBuyListener implements ConsumeListener {
	final RestorePurchaseListener parentListener;

	ConsumeAfterBuyListener(RestorePurchaseListener parentListener) {
		this.parentListener = parentListener;
	}

	public void onConsumeSuccess(Purchase purchase) {
		int result;
		try {
			result = parentListener.helper.startPurchaseFlow(
					parentListener.activity, parentListener.product,
					parentListener.listener);
			if (result != 0) {
				Runnable aRunnable = new ConsumeFailureRunnable(this, result);
				SelfieApplication.post(aRunnable);
			}
		} catch (IntentSender.SendIntentException e) {
			e.printStackTrace();
			Runnable aRunnable = new ConsumeErrorRunnable(this);
			SelfieApplication.post(aRunnable);
		} catch (RemoteException e) {
			e.printStackTrace();
			Runnable aRunnable = new ConsumeErrorRunnable(this);
			SelfieApplication.post(aRunnable);
		}
	}

	public void onConsumeFailure(int responseCode, Purchase purchase) {
		Runnable aRunnable = new AlreadyOwnedRunnable(this);
		SelfieApplication.post(aRunnable);
	}
}
