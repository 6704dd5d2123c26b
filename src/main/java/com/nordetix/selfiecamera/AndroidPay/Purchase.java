/*
 * Holds one purchase read from its JSON: the product id, developer payload and purchase token,
 * plus the signature passed in beside it.
 */
package com.nordetix.selfiecamera.AndroidPay;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	public final String productId;
	public final String developerPayload;
	public final String token;
	public final String signature;

	private Purchase(String productId, String developerPayload, String token, String signature) {
		this.productId = productId;
		this.developerPayload = developerPayload;
		this.token = token;
		this.signature = signature;
	}

	public static Purchase parse(String json, String signature) throws JSONException {
		JSONObject o = new JSONObject(json);
		// A missing productId or purchaseToken throws JSONException, while a missing
		// developerPayload becomes an empty string.
		return new Purchase(o.getString("productId"), o.optString("developerPayload"),
				o.getString("purchaseToken"), signature);
	}
}
