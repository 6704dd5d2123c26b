/*
 * Links the billing service binder to an InAppBillingHelper. On connect it stores the typed
 * interface in the helper and tells the listener; on disconnect it only clears it.
 */
package com.nordetix.selfiecamera.AndroidPay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {
	final InAppBillingHelper helper;
	private ServiceConnectionListener listener;

	BillingServiceConnection(InAppBillingHelper helper,
			ServiceConnectionListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Every helper call that uses service needs this to have run first, because service is
		// null until then.
		helper.service = IInAppBillingService.Stub.asInterface(service);
		if (listener != null) {
			listener.onConnected();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		helper.service = null;
	}
}
