/*
 * Plain mutable holder for one payment request. Each of its six string fields starts as "", so a
 * getter returns "" rather than null unless a setter stored something else.
 */
package com.belsano.helper;

/**
 * 支付信息，金额单位为元
 */
public class NBPayInfo {
	private String cpOrderId = "";
	private String goodsId = "";
	private String goodsName = "";
	private String goodsDesc = "";
	/**
	 * Held as text and passed on unchanged; nothing here parses or checks it.
	 */
	private String amount = "";
	private String sdkExtra = "";

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getSdkExtra() {
		return sdkExtra;
	}

	public void setSdkExtra(String sdkExtra) {
		this.sdkExtra = sdkExtra;
	}

	/**
	 * Prints every field as stored, for log lines.
	 */
	@Override
	public String toString() {
		return "NBPayInfo{cpOrderId=" + cpOrderId + ", goodsId=" + goodsId + ", goodsName=" + goodsName
				+ ", goodsDesc=" + goodsDesc + ", amount=" + amount + ", sdkExtra=" + sdkExtra + "}";
	}
}
