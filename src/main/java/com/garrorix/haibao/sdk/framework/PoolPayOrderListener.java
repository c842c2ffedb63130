package com.garrorix.haibao.sdk.framework;

/**
 * onCreateOrderSuccess comes on the UI thread, onCreateOrderFailed on the request's worker thread.
 */
public interface PoolPayOrderListener {
	void onCreateOrderSuccess(PoolPayOrderInfo orderInfo);

	/**
	 * May run off the UI thread; post any UI work to the main thread.
	 */
	void onCreateOrderFailed(String errorMsg);
}
