/*
 * Reports whether a payment succeeded or failed, together with its order id.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolPayListener {
	
    void onPaySuccess(String orderID);

    void onPayFailed(String orderID, String errorMsg);
}
