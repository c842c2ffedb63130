/*
 * General SDK callback carrying a result code and a message.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolSDKCallBackListener {
	void poolSdkCallBack(int code, String msg);
}
