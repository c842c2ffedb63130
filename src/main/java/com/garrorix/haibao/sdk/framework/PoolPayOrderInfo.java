/*
 * Read-only view of an order the server created, filled once from a JSON data object and not
 * changed afterwards.
 */
package com.garrorix.haibao.sdk.framework;

import org.json.JSONObject;

/**
 * 服务器创建的订单（createorder返回的data）
 */
public class PoolPayOrderInfo {
	private String orderID;
	private String amount;
	private String productID;
	private String productName;
	private String productDesc;

	/**
	 * optString turns a missing key into an empty string, so a partial reply still builds an
	 * object; amount stays as text and is not parsed.
	 */
	public PoolPayOrderInfo(JSONObject data) {
		this.orderID = data.optString("orderId");
		this.amount = data.optString("amount");
		this.productID = data.optString("productId");
		this.productName = data.optString("productName");
		this.productDesc = data.optString("productDesc");
	}

	public String getOrderID() {
		return orderID;
	}

	public String getAmount() {
		return amount;
	}

	public String getProductID() {
		return productID;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductDesc() {
		return productDesc;
	}
}
