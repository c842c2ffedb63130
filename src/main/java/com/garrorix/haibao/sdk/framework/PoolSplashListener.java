/*
 * Callback fired once a single splash, or a whole splash sequence, has finished.
 */
package com.garrorix.haibao.sdk.framework;

public interface PoolSplashListener {

	public abstract void onFinish();
}
