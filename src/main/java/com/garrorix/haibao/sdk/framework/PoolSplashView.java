/*
 * Builds a full-screen black overlay holding one shared ImageView, and queues one PoolSplashAsset
 * for each file in the poolsdk_splash assets folder into a PoolSplashSequence. It then adds the
 * overlay to the activity and plays the sequence. When the sequence ends, the overlay is set to
 * GONE before the caller's listener is told.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.io.IOException;

/**
 * Plays the images of assets/poolsdk_splash/ over the activity, then hides the overlay.
 */
public class PoolSplashView {

	public void showSplashView(Activity context, final PoolSplashListener listener) {
		final RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundColor(0xff000000);		//默认背景为黑色
		layout.setVisibility(View.INVISIBLE);		//第一张图显示前不可见
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ScaleType.CENTER_CROP);
		layout.addView(imageView, new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		//从assets文件夹加载splash
		String dir = "poolsdk_splash";
		// Starts as an empty array, so a failed asset listing still yields an empty sequence.
		String[] assetsPaths = new String[0];
		try {
			assetsPaths = context.getAssets().list(dir);
		} catch (IOException e) {
			PoolSdkLog.logError("load assets splash error", e);
		}
		PoolSplashSequence sequence = new PoolSplashSequence();
		// Every asset shares the same layout and image view, so each splash replaces the previous
		// picture instead of stacking new views.
		for (int i = 0; i < assetsPaths.length; i++) {
			sequence.addSplash(new PoolSplashAsset(layout, imageView, dir + "/" + assetsPaths[i]));
		}

		context.addContentView(layout, new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		sequence.play(context, new PoolSplashListener() {
			@Override
			public void onFinish() {
				layout.setVisibility(View.GONE);
				listener.onFinish();
			}
		});
	}
}
