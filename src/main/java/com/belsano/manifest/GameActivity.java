/*
 * Each override calls super first and then the matching PoolSdkHelper static method, so the SDK
 * sees every forwarded callback after the framework has handled it. Init is the only call made
 * with a listener, and the Activity keeps no state of its own. Besides lifecycle it also forwards
 * permission results, instance-state restore and window-attribute changes.
 */
package com.belsano.manifest;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.garrorix.haibao.sdk.framework.PoolSDKCallBackListener;
import com.garrorix.haibao.sdk.framework.PoolSdkHelper;

/**
 * The example game: the host's part only. It starts PoolSDK, prints what the init callback
 * gives, and forwards its lifecycle to PoolSdkHelper.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Init runs in onCreate so the helper is set up before onStart and the other forwarded
		// callbacks reach it.
		PoolSdkHelper.init(this, new PoolSDKCallBackListener() {
			@Override
			public void poolSdkCallBack(int code, String msg) {
				// On Android System.out is sent to logcat under the System.out tag.
				System.out.println("poolSdkCallBack: " + code + " " + msg);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		PoolSdkHelper.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PoolSdkHelper.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PoolSdkHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PoolSdkHelper.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PoolSdkHelper.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// super.onDestroy runs before the SDK's teardown, the same order as every other override
		// here.
		PoolSdkHelper.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PoolSdkHelper.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Codes and arrays are forwarded unchanged.
		PoolSdkHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PoolSdkHelper.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		PoolSdkHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		PoolSdkHelper.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		PoolSdkHelper.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		super.onWindowAttributesChanged(params);
		// The framework calls this whenever window attributes change, not only once at start.
		PoolSdkHelper.onWindowAttributesChanged(params);
	}
}
