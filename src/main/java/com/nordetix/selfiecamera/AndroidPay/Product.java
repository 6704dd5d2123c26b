/*
 * Holds one store product's id, type and display details. The id-only constructor leaves the price
 * and text fields null, the micro amount 0 and the type inapp; the copy constructor copies every
 * field.
 */
package com.nordetix.selfiecamera.AndroidPay;

import java.util.LinkedHashMap;
import java.util.Map;

public class Product {
	private static final Map<String, Product> productCache = new LinkedHashMap<>();
	public final String price;
	public final int priceAmountMicros;
	public final String priceCurrency;
	public final String title; // 商品标题
	public final String description;
	public final String type;
	public final String productId; // 商品ID
	public Product(Product product) {
		price = product.price;
		priceAmountMicros = product.priceAmountMicros;
		priceCurrency = product.priceCurrency;
		title = product.title;
		description = product.description;
		type = product.type;
		productId = product.productId;
	}

	public Product(String productId) {
		this.productId = productId;
		price = null;
		priceAmountMicros = 0;
		priceCurrency = null;
		title = null;
		description = null;
		type = "inapp";
	}

	/**
	 * Lists id, title and price, each line ended by CRLF; unset fields print as null.
	 */
	public String toString(){
		return (new StringBuilder()).append("product id is ").append(productId).append("\r\ntitle is ").append(title).append("\r\nprice is ").append(price).append("\r\n").toString();
	}
}
