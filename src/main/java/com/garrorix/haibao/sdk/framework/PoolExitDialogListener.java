/*
 * Delivers the exit dialog's choice as a result code and message.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolExitDialogListener {
	void onDialogResult(int code, String msg);
}
