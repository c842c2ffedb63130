/*
 * Plain holder for the role data a game submits through submitRoleData. Every field is a string
 * that defaults to empty, and callType selects which kind of event the data describes.
 */
package com.garrorix.haibao.sdk.framework;

public class PoolRoleInfo {
	/**
	 * 调用类型: "1"=进入游戏, "2"=创建角色, "3"=角色升级, 其他=选择服务器
	 */
	private String callType = "";
	private String roleID = "";
	private String roleName = "";
	/**
	 * 角色等级，须为整数（进入游戏时上报需要）
	 */
	private String roleLevel = "";
	/**
	 * The server fields are strings too, matching what PoolReport.reportEnterGame posts.
	 */
	private String serverID = "";
	private String serverName = "";
	/**
	 * 角色创建时间
	 */
	private String roleCreateTime = "";

	public String getCallType() {
		return callType;
	}

	public void setCallType(String callType) {
		this.callType = callType;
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

	/**
	 * The value is stored as given with no validation, so the integer requirement is enforced only
	 * by whatever code converts it.
	 */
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

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}
}
