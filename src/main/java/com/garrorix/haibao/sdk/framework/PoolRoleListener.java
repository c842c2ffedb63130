/*
 * Callback with no arguments, fired when role data submission succeeds.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolRoleListener {
	void onRoleDataSuccess();
}
