/*
 * Tells the caller of connect whether binding the billing service succeeded.
 */
package com.nordetix.selfiecamera.AndroidPay;

public interface ServiceConnectionListener {
	public void onConnected();

	public void onBindFailed();
}
