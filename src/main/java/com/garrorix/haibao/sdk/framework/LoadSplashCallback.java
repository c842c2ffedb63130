package com.garrorix.haibao.sdk.framework;

/**
 * Told once whether a splash image loaded.
 */
public interface LoadSplashCallback {

	public abstract void onLoadSuccess();

	/**
	 * The splash then ends at once, with no display delay.
	 */
	public abstract void onLoadFailed();
}
