/*
 * Holds the order details a game passes in for a payment; string fields default to empty and
 * amount to "1". PoolPayCreateOrder reads the getters to build its request. getTimestamp and
 * getTSign work as a pair: the first stores the current time, and the second hashes that stored
 * value with a fixed key.
 */
package com.garrorix.haibao.sdk.framework;

import android.os.Bundle;

public class PoolPayInfo {
    /**
     * 付款金额
     */
    private String amount = "1";
    /**
     * 游戏方的商品ID
     */
    private String productID = "";
    /**
     * 商品名称
     */
    private String productName = "";
    /**
     * 商品描述
     */
    private String productDesc = "";
    /**
     * 角色ID
     */
    private String roleID = "";
    /**
     * 角色名称
     */
    private String roleName = "";
    /**
     * 角色等级
     */
    private String roleLevel = "";
    /**
     * 服务器ID
     */
    private String serverID = "";
    /**
     * 服务器名称
     */
    private String serverName = "";
    /**
     * 游戏货币与RMB类型时的汇率,如1$=10货币单位，则为10
     */
    private String exchange = "";
    /**
     * 游戏方透传到SDK服务器的自定义参数
     */
    private String custom = "";
    /**
     * 其他信息
     */
    private String otherInfo = "";
    /**
     * 时间戳
     */
    private String timestamp = "";
    /**
     * Leaves every field at its default, for callers that fill them through setters.
     */
    public PoolPayInfo() {
    }
    
    /**
     * Fills fields from a JSON string through a Bundle using lowercase keys, while otherInfo and
     * timestamp keep their defaults. Bundle.getString returns null for a missing key, so an absent
     * key leaves that field null instead of its default.
     */
    public PoolPayInfo(String jsonStr){
        Bundle b = PoolUtils.parseJsonString2Bundle(jsonStr);

        this.amount = b.getString("amount");
        this.productID = b.getString("productid");
        this.productName = b.getString("productname");
        this.productDesc = b.getString("productdesc");
        this.roleID = b.getString("roleid");
        this.roleName = b.getString("rolename");
        this.roleLevel = b.getString("rolelevel");
        this.serverID = b.getString("serverid");
        this.serverName = b.getString("servername");
        this.exchange = b.getString("exchange");
        this.custom = b.getString("custom");
    }
    
    /**
     * Lists eleven fields as "name = value" lines with no trailing newline; otherInfo and
     * timestamp are left out.
     */
    public String verboseInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("amount").append(" = ").append(this.amount).append("\n");
        sb.append("productID").append(" = ").append(this.productID).append("\n");
        sb.append("productName").append(" = ").append(this.productName).append("\n");
        sb.append("productDesc").append(" = ").append(this.productDesc).append("\n");

        sb.append("roleID").append(" = ").append(this.roleID).append("\n");
        sb.append("roleName").append(" = ").append(this.roleName).append("\n");
        sb.append("roleLevel").append(" = ").append(this.roleLevel).append("\n");
        sb.append("serverID").append(" = ").append(this.serverID).append("\n");
        sb.append("serverName").append(" = ").append(this.serverName).append("\n");

        sb.append("exchange").append(" = ").append(this.exchange).append("\n");
        sb.append("custom").append(" = ").append(this.custom);

        return sb.toString();
    }

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productId) {
		this.productID = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}
	
	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}
	
	/**
	 * CP订单号
	 */
	public String getOrderID(){
		// Gives a new value on every call because the current time is read each time: serverID
		// "s1", roleID "r9" and 12345 ms give "s1_r9_12345".
		return String.format("%s_%s_%s", this.serverID, this.roleID, System.currentTimeMillis());
	}
	
	public String getTimestamp(){
		// Each call overwrites the stored timestamp with the current time in milliseconds, so a
		// later getTSign signs this value.
		this.timestamp = String.format("%s", System.currentTimeMillis());
		return this.timestamp;
	}
	
	public String getTSign(){
		// Hashes the last stored timestamp joined with a fixed key into MD5 hex, so it matches the
		// sent timestamp only when getTimestamp ran just before.
		String nTime = String.format("%s%s", this.timestamp, "YOUR_TSIGN_KEY");
		return PoolUtils.getMD5Hex(nTime);
	}
}
