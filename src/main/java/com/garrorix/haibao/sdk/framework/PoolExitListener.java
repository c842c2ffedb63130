/*
 * Tells the caller the game's exit result as a code and message.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolExitListener {
	void onExitGame(int code, String msg);
}
