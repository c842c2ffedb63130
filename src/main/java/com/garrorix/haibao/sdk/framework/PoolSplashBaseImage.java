/*
 * Subclasses supply only loadImage, while play owns the timing and the finish callback. The
 * delayed finish is posted on the main looper, so it runs on the UI thread no matter which thread
 * reported success.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the layout, loads one image into imageView and keeps it up for SHOW_TIME ms; a failed load
 * finishes at once.
 */
public abstract class PoolSplashBaseImage implements PoolSplash {

	private static final int SHOW_TIME = 2000;

	private View layout;
	private ImageView imageView;

	public PoolSplashBaseImage(View layout, ImageView imageView) {
		this.layout = layout;
		this.imageView = imageView;
	}

	@Override
	public void play(Activity context, final PoolSplashListener listener) {
		layout.setVisibility(View.VISIBLE);
		loadImage(context, imageView, new LoadSplashCallback() {
			@Override
			public void onLoadSuccess() {
				// After a successful load, the finish callback is posted to run SHOW_TIME
				// milliseconds later, which keeps the image on screen for that long.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						listener.onFinish();
					}
				}, SHOW_TIME);
			}

			@Override
			public void onLoadFailed() {
				listener.onFinish();
			}
		});
	}

	/**
	 * The implementation must call exactly one of the callback's methods: with neither, the
	 * listener never finishes, and with both, it finishes twice.
	 */
	abstract void loadImage(Activity context, ImageView imageView, LoadSplashCallback callback);
}
