/*
 * Keeps one process-wide progress dialog tied to the Activity given to init; show and hide post
 * their work to that Activity's UI thread, so any thread may call them. init must run before show,
 * which uses the Activity directly, while hide first checks whether init has run.
 */
package com.belsano.helper;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 唯一的加载提示框，显示在 init 传入的 Activity 上，在其 UI 线程中操作
 */
public class NBLoading {
	private static NBLoading sInstance = null;
	private Activity mActivity;
	private ProgressDialog mDialog;
	private String mLable = "加载中...";

	public static synchronized NBLoading getInstance() {
		if (sInstance == null) {
			sInstance = new NBLoading();
		}
		return sInstance;
	}

	public void init(Activity activity) {
		mActivity = activity;
		// Dropping the old dialog makes the next show build a fresh one on the new Activity.
		mDialog = null;
	}

	public NBLoading setLable(String lable) {
		mLable = lable;
		return this;
	}

	public void show() {
		// The label is read now, so a setLable call made before the runnable runs does not change
		// this message.
		final String lable = mLable;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Created lazily on the UI thread; it cannot be cancelled by back or outside
				// touch, so only hide closes it.
				if (mDialog == null) {
					mDialog = new ProgressDialog(mActivity);
					mDialog.setCancelable(false);
					mDialog.setCanceledOnTouchOutside(false);
				}
				mDialog.setMessage(lable);
				if (!mDialog.isShowing()) {
					mDialog.show();
				}
			}
		});
	}

	public void hide() {
		// Before init there is neither Activity nor dialog, so hide does nothing.
		if (mActivity == null) {
			return;
		}
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}
		});
	}

	private NBLoading() {
	}
}
