/*
 * Drives in-app billing over the bound billing service, using API version 3. connect binds the
 * service, and BillingServiceConnection fills in service, which every later call needs. buyProduct
 * launches a buy intent, and the activity must pass its results to handleActivityResult, which
 * parses and checks the purchase and then calls the PurchaseListener. On code 7 it can list owned
 * items, consume the match and buy again through the listener and runnable classes. Inventory
 * queries and consumes run on worker threads.
 */
package com.nordetix.selfiecamera.AndroidPay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;

public class InAppBillingHelper {
	/**
	 * Set only when a buy intent launches; it holds the product and request id that the returned
	 * purchase is checked against.
	 */
	private PurchaseRequest pendingRequest;
	/**
	 * Set and cleared by BillingServiceConnection; null until the service connects.
	 */
	IInAppBillingService service;
	private String packageName;
	private static final int PURCHASE_SUCCESS = 0;
	/**
	 * Request code for the buy intent; handleActivityResult ignores results that carry any other
	 * code.
	 */
	private static final int BUY_REQUEST_CODE = 1000;
	private static final int UNKNOWN_ERROR_CODE = 1000;
	private static final int PARSE_ERROR_CODE = 1001;
	private PurchaseListener purchaseListener;
	private ServiceConnection serviceConnection;

	public void connect(Context context, ServiceConnectionListener listener) {
		packageName = context.getPackageName();

		// On a false return the listener gets onBindFailed instead of onConnected.
		// serviceConnection is nulled, so disconnect then skips the unbind.
		if (!bindService(context, listener)) {
			serviceConnection = null;
			if (listener != null) {
				listener.onBindFailed();
			}
		}
	}

	public void disconnect(Context context) {
		if (serviceConnection != null) {
			context.unbindService(serviceConnection);
		}
	}

	private boolean bindService(Context context,
			ServiceConnectionListener listener) {
		serviceConnection = new BillingServiceConnection(this, listener);
		Intent service = new Intent(
				"com.android.vending.billing.InAppBillingService.BIND");
		service.setPackage("com.android.vending");
		return context.bindService(service, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	public void queryInventoryAsync(String productType,
			InventoryListener listener) {
		new QueryInventoryThread(this, productType, listener).start();
	}

	ArrayList<Purchase> queryPurchases(String productType)
			throws RemoteException, InAppBillingStateErrorException {
		Bundle purchases = service
				.getPurchases(3, packageName, productType, null);
		// Any non-zero response code aborts the whole query.
		if (purchases.getInt("RESPONSE_CODE") != 0) {
			throw new InAppBillingStateErrorException();
		}
		int result = 0;
		ArrayList<Purchase> out = new ArrayList<Purchase>();
		ArrayList<String> purchaseList = purchases
				.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		ArrayList<String> signatureList = purchases
				.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
		if (purchaseList != null && !purchaseList.isEmpty()) {
			for (String purchase : purchaseList) {
				try {
					// Signatures pair with data by index. The counter advances before parse runs,
					// so a purchase that fails to parse is skipped without shifting the pairing: a
					// bad item at index 1 still leaves item 2 with signature 2.
					out.add(Purchase.parse(purchase,
							signatureList.get(result++)));
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		return out;
	}

	public void buyProduct(Activity activity, Product product,
			boolean autoReturnPurchase, PurchaseListener listener)
			throws IntentSender.SendIntentException, RemoteException {
		// Only code 7, with autoReturnPurchase set and an inapp product, starts the restore path:
		// list owned inapp items, consume the match, then buy again.
		int result = startPurchaseFlow(activity, product, listener);
		if (result != 0 && autoReturnPurchase && result == 7
				&& "inapp".equals(product.type)) {
			queryInventoryAsync("inapp", new RestorePurchaseListener(this,
					product, activity, listener, result));
		}
	}

	/**
	 * Needs a connected service. It returns the buy intent's response code, and only on 0 does it
	 * launch the intent and record the pending request and listener, replacing any earlier ones.
	 */
	int startPurchaseFlow(Activity activity, Product product,
			PurchaseListener listener) throws IntentSender.SendIntentException,
			RemoteException {
		int result;
		String requestId = generateRequestId();
		// requestId goes as the developer payload, which verifyPurchase later expects back in the
		// purchase.
		Bundle bundle = service.getBuyIntent(
				3, packageName, product.productId, product.type, requestId);
		result = bundle.getInt("RESPONSE_CODE");
		if (result == 0) {
			PendingIntent pendingIntent = (PendingIntent) bundle
					.getParcelable("BUY_INTENT");
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
					BUY_REQUEST_CODE, new Intent(), 0, 0, 0);
			pendingRequest = new PurchaseRequest(product, requestId);
			purchaseListener = listener;
		}
		return result;
	}

	private String generateRequestId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Returns true for any result with the buy request code while a request is pending. RESULT_OK
	 * goes on to parsing, and any other result code counts as a cancel.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		boolean handled = false;
		if (BUY_REQUEST_CODE == requestCode && pendingRequest != null) {
			if (Activity.RESULT_OK == resultCode) {
				try {
					handlePurchaseResult(data);
				} catch (JSONException e) {
					e.printStackTrace();
					if (purchaseListener != null) {
						purchaseListener.onPurchaseFailed(UNKNOWN_ERROR_CODE,
								pendingRequest != null ? pendingRequest.product
										: null);
					}
				}
			} else {
				if (purchaseListener != null) {
					purchaseListener.onPurchaseCanceled(pendingRequest);
				}
			}
			handled = true;
		}
		return handled;
	}

	private void handlePurchaseResult(Intent data) throws JSONException {
		int responseCode = data.getIntExtra("RESPONSE_CODE",
				PURCHASE_SUCCESS);
		if (responseCode == PURCHASE_SUCCESS) {
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			Purchase purchase = Purchase.parse(purchaseData, dataSignature);
			boolean verified = verifyPurchase(pendingRequest, purchase,
					purchaseData, dataSignature);
			if (verified) {
				if (purchaseListener != null) {
					purchaseListener.onPurchaseSuccess(pendingRequest.product,
							purchaseData, dataSignature);
				}
			} else if (purchaseListener != null) {
				purchaseListener.onPurchaseFailed(PARSE_ERROR_CODE,
						pendingRequest.product);
			}
		}
	}

	private boolean verifyPurchase(PurchaseRequest pendingRequest,
			Purchase purchase, String purchaseData, String dataSignature) {
		Log.e("InAppBilling", "purch data json = " + purchaseData);
		Log.e("InAppBilling", "datasignature = " + dataSignature);
		// A purchase passes only if it carries the request id sent with the buy intent and the
		// pending request's product id.
		if (pendingRequest.requestId.equals(purchase.developerPayload) && pendingRequest.productId
				.equals(purchase.productId)) {
			return true;
		}
		return false;
	}

	public int consumePurchase(Purchase purchase) throws RemoteException {
		return service.consumePurchase(3, packageName, purchase.token);
	}

	public void consumeAsync(Purchase purchase, ConsumeListener listener) {
		new ConsumeThread(this, purchase, listener).start();
	}
}
