/*
 * Callback invoked when a logout succeeds; it carries no data.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolLogoutListener {
	void onLogoutSuccess();
}
