/*
 * Receives the result of consumeAsync, called on the consuming worker thread.
 */
package com.nordetix.selfiecamera.AndroidPay;

public interface ConsumeListener {
	public void onConsumeSuccess(Purchase purchase);

	public void onConsumeFailure(int errorcode, Purchase purchase);
}
