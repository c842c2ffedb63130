/*
 * Abstract launch-screen activity that plays one splash entry for each file under the
 * poolsdk_splash assets folder, in sequence, and then calls the subclass's onSplashStop. onCreate
 * builds a full-screen black layout that holds one center-cropped image view shared by all
 * entries. It queues one PoolSplashAsset per file, in the order the asset listing returns them.
 * Playback starts on the first onResume.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.io.IOException;

public abstract class PoolSplashActivity extends Activity {

	private RelativeLayout layout;
	private ImageView imageView;
	private PoolSplashSequence sequence = new PoolSplashSequence();
	private boolean played = false;
	
	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		
		//去掉标题栏和状态栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView, which runs at the end of
		// onCreate.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//初始化layout和ImageView
		layout = new RelativeLayout(this);
		layout.setBackgroundColor(Color.BLACK);		//默认背景为黑色
		layout.setVisibility(View.INVISIBLE);		//第一次显示时layout不可见
		RelativeLayout.LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		//背景ImageView
		imageView = new ImageView(this);
		imageView.setScaleType(ScaleType.CENTER_CROP);		//默认缩放符合背景图宽高比
		RelativeLayout.LayoutParams imageViewParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.addView(imageView, imageViewParams);
		
		//从assets文件夹加载splash
		String dir = "poolsdk_splash";
		// Starts as an empty array, so a listing failure leaves the sequence empty. An empty
		// sequence finishes at once, and onSplashStop runs on the first resume.
		String[] assetsPaths = new String[0];
		try {
			assetsPaths = getAssets().list(dir);
		} catch (IOException e) {
			PoolSdkLog.logError("load assets splash error", e);
		}
		PoolSdkLog.logInfo("assetsPaths size " + assetsPaths.length);
		for (int i=0; i<assetsPaths.length; i++){
			// Paths are relative to the assets root, as poolsdk_splash/ followed by the file name.
			sequence.addSplash(new PoolSplashAsset(layout, imageView, dir + "/" + assetsPaths[i]));
		}
		
		setContentView(layout, params);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Plays on the first resume only; returning to this activity neither replays the sequence
		// nor calls onSplashStop again.
		if (played) {
			return;
		}
		played = true;
		sequence.play(this, new PoolSplashListener() {
			@Override
			public void onFinish() {
				onSplashStop();
			}
		});
	}
	
	/**
	 * 当play播放完执行完成时，则调用此接口。
	 */
	public abstract void onSplashStop();
}
