/*
 * Receives the result of queryInventoryAsync, delivered through SelfieApplication.post.
 */
package com.nordetix.selfiecamera.AndroidPay;

import java.util.ArrayList;

public interface InventoryListener {
	public void onInventoryLoaded(ArrayList<Purchase> list);

	public void onInventoryFailed();
}
