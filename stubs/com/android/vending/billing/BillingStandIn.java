package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Google Play billing service (com.android.vending), which can't be had here.
 * It answers unpaid: no purchases, and a buy intent that leads to no purchase. Only a test's own call to
 * {@link #setBought(String, String)} makes a product owned. Tests hand it to bindService with Robolectric's
 * ShadowApplication.setComponentNameAndServiceForBindServiceForIntent.
 */
public class BillingStandIn extends IInAppBillingService.Stub {

	private final Context context;
	/** Owned products: purchase token -> purchase data json. */
	private final Map<String, JSONObject> owned = new LinkedHashMap<>();

	public BillingStandIn(Context context) {
		this.context = context;
	}

	/** Test call: marks the product as bought; returns the purchase token. */
	public synchronized String setBought(String sku, String type) {
		String token = UUID.randomUUID().toString();
		try {
			JSONObject json = new JSONObject().put("productId", sku).put("type", type)
					.put("purchaseToken", token).put("developerPayload", "").put("purchaseState", 0);
			owned.put(token, json);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return token;
	}

	public synchronized boolean isOwned(String sku) {
		return findToken(sku) != null;
	}

	private String findToken(String sku) {
		for (Map.Entry<String, JSONObject> e : owned.entrySet()) {
			if (sku.equals(e.getValue().optString("productId"))) {
				return e.getKey();
			}
		}
		return null;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> data = new ArrayList<>();
		ArrayList<String> signatures = new ArrayList<>();
		for (JSONObject json : owned.values()) {
			if (json.optString("type").equals(type)) {
				data.add(json.toString());
				// Empty signatures here, unlike Google Play, which signs each purchase data
				// string.
				signatures.add("");
			}
		}
		Bundle out = new Bundle();
		out.putInt("RESPONSE_CODE", 0);
		// Always empty here, unlike Google Play, which lists the product id of each purchase
		// returned.
		out.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
		out.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		out.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return out;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Bundle out = new Bundle();
		if (findToken(sku) != null) {
			out.putInt("RESPONSE_CODE", 7); // ITEM_ALREADY_OWNED
			return out;
		}
		// A buy screen nothing answers: the buy never goes through.
		Intent buy = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending");
		out.putInt("RESPONSE_CODE", 0);
		out.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
		return out;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return owned.remove(purchaseToken) != null ? 0 : 8; // 8: ITEM_NOT_OWNED
	}
}
