/*
 * Receives the result of a login check started by PoolLoginChecker.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolLoginListener {
	void onLoginFailed(String errorMsg);
	
	void onLoginSuccess(PoolLoginInfo poolLoginInfo);
}
