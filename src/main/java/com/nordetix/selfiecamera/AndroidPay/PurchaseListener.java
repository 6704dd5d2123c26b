/*
 * Receives purchase outcomes; success carries the raw purchase data and its signature.
 */
package com.nordetix.selfiecamera.AndroidPay;

public interface PurchaseListener {
	public void onPurchaseFailed(int errorcode, Product product);

	public void onPurchaseCanceled(Product product);

	public void onPurchaseSuccess(Product product, String purchData,
			String purchDataSig);
}
