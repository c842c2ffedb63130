/*
 * Mutable holder for the fields of one login, set and read through plain accessors. Every field
 * starts as an empty string, so each getter returns "" rather than null until its setter is called
 * with something else.
 */
package com.garrorix.haibao.sdk.framework;

public class PoolLoginInfo {
	/**
	 * These are the same three names that PoolProxy.getChannelParams reads from config; nothing in
	 * this class fills them in.
	 */
	private String gameSimpleName = "";
	private String sdkSimpleName = "";
	private String sdkVersionCode = "";
	/** 渠道用户ID，验证成功后为服务器返回的openId */
	private String openID = "";
	/** 渠道token，作为sign提交验证 */
	private String token = "";
	private String timestamp = "";
	private String userType = "";
	private String other = "";
	/** 登录验证服务器签名 */
	private String serverSign = "";
	/** 登录验证服务器返回的message */
	private String msg = "";

	public String getGameSimpleName() {
		return gameSimpleName;
	}

	public void setGameSimpleName(String gameSimpleName) {
		this.gameSimpleName = gameSimpleName;
	}

	public String getSdkSimpleName() {
		return sdkSimpleName;
	}

	public void setSdkSimpleName(String sdkSimpleName) {
		this.sdkSimpleName = sdkSimpleName;
	}

	public String getSdkVersionCode() {
		return sdkVersionCode;
	}

	public void setSdkVersionCode(String sdkVersionCode) {
		this.sdkVersionCode = sdkVersionCode;
	}

	public String getOpenID() {
		return openID;
	}

	/**
	 * The setter is spelled setOpenId, while the field and getter use openID; it still writes that
	 * same field.
	 */
	public void setOpenId(String openId) {
		this.openID = openId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getServerSign() {
		return serverSign;
	}

	public void setServerSign(String serverSign) {
		this.serverSign = serverSign;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
