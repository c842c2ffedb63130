package com.garrorix.haibao.sdk.framework;

import android.app.Activity;

/**
 * One step of a splash sequence; it must call onFinish exactly once or the sequence stalls.
 */
public interface PoolSplash {

	/**
	 * 播放闪屏，播放完成时调用listener的onFinish函数。
	 * @param context
	 * @param listener
	 */
	abstract void play(Activity context, PoolSplashListener listener);
}
