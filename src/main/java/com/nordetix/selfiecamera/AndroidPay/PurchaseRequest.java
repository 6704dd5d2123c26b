/*
 * Pairs a product with its request id; the product also goes to Product's constructor.
 */
package com.nordetix.selfiecamera.AndroidPay;

class PurchaseRequest extends Product {
	final Product product;
	final String requestId;

	PurchaseRequest(Product product, String requestId) {
		super(product);
		this.product = product;
		this.requestId = requestId;
	}
}
