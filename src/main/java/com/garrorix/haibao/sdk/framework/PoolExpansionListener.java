/*
 * Reports a failed extension call with its error message only.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolExpansionListener {
	void onFailed(String errorMsg);
}
