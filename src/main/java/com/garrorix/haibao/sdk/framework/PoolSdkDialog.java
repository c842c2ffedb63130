/*
 * Keeps at most one loading dialog and moves both show and dismiss onto the main thread, so worker
 * threads can call them. showTips builds its dialog directly and therefore has to run on the UI
 * thread.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

public class PoolSdkDialog {

	/** 唯一的加载框，只在主线程读写 */
	private static ProgressDialog loadingDialog = null;

	/**
	 * 显示加载框，可在任意线程调用
	 */
	public static void showLoadingDialog(final Activity context, final String msg) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The existing dialog is reused, so a second show only changes its message, and a
				// single dismiss closes it.
				if (loadingDialog == null) {
					loadingDialog = new ProgressDialog(context);
					loadingDialog.setCancelable(false);
				}
				loadingDialog.setMessage(msg);
				loadingDialog.show();
			}
		});
	}

	/**
	 * 关闭加载框，可在任意线程调用
	 */
	public static void dismissLoadingDialog() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					// Clearing the field makes the next show build a new dialog for the activity
					// it is given.
					loadingDialog = null;
				}
			}
		});
	}

	public static void showTips(Activity context, String title, String msg) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton("确定", null)
				.show();
	}
}
