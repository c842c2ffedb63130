/*
 * Base for a channel adapter. The game registers its listeners through the setters, and a subclass
 * implements login, pay, role data, logout, account switch and exit. Optional features default to
 * false, a log line or a failure callback, and every lifecycle hook defaults to doing nothing.
 * getChannelParams must run after PoolSdkConfig is loaded and before a subclass reads the four
 * config fields, which start as empty strings.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * 渠道接入代理：保存游戏的回调，渠道实现登录、支付等接口。
 * 渠道没有的功能在这里给出默认实现。
 */
public abstract class PoolProxy {

	/**
	 * Unlike the other listeners, these two are public, so code outside a subclass can reach them
	 * directly.
	 */
	public PoolSDKCallBackListener callBackListener;
	public PoolLogoutListener logoutListener;
	protected PoolLoginListener loginListener;
	protected PoolPayListener payListener;
	protected PoolRoleListener roleListener;
	protected PoolExpansionListener expansionListener;
	protected PoolExitDialogListener exitDialogListener;
	protected PoolExitListener exitListener;

	/**
	 * These hold empty strings until getChannelParams overwrites them; nothing else here assigns
	 * them.
	 */
	protected String gameSimpleName = "";
	protected String sdkSimpleName = "";
	protected String sdkVersionCode = "";
	protected String createOrderUrl = "";

	public void setPoolSDKCallBackListener(PoolSDKCallBackListener listener) {
		this.callBackListener = listener;
	}

	public void setLoginListener(PoolLoginListener listener) {
		this.loginListener = listener;
	}

	public void setPayListener(PoolPayListener listener) {
		this.payListener = listener;
	}

	public void setRoleDataListener(PoolRoleListener listener) {
		this.roleListener = listener;
	}

	public void setExpansionListener(PoolExpansionListener listener) {
		this.expansionListener = listener;
	}

	public void setExitDialogListener(PoolExitDialogListener listener) {
		this.exitDialogListener = listener;
	}

	public void setExitListener(PoolExitListener listener) {
		this.exitListener = listener;
	}

	public void setLogoutListener(PoolLogoutListener listener) {
		this.logoutListener = listener;
	}

	/**
	 * 读取渠道需要的配置，PoolSdkConfig须已加载
	 */
	public void getChannelParams() {
		gameSimpleName = PoolSdkConfig.getConfigByKey("gamesimplename");
		sdkSimpleName = PoolSdkConfig.getConfigByKey("sdksimplename");
		sdkVersionCode = PoolSdkConfig.getConfigByKey("sdkversioncode");
		createOrderUrl = PoolSdkConfig.getConfigByKey("createorderurl");
	}

	public abstract void onCreate(Activity activity);

	public abstract void login(Activity activity, String custom);

	public abstract void pay(Activity activity, PoolPayInfo payInfo);

	public abstract void submitRoleData(Activity activity, PoolRoleInfo roleInfo);

	public abstract boolean hasLogout();

	public abstract void logout(Activity activity);

	public abstract boolean hasSwitchAccount();

	public abstract void switchAccount(Activity activity);

	public abstract boolean hasExitDialog();

	public abstract void exitGame(Activity activity);

	/**
	 * These are the optional-feature defaults: no user centre and no amount entry. A subclass
	 * overrides them to enable a feature.
	 */
	public boolean hasChannelCenter(Activity activity) {
		return false;
	}

	public boolean enterAmout() {
		return false;
	}

	public void openChannelCenter(Activity activity) {
		PoolSdkLog.logInfo("渠道没有用户中心");
	}

	public void openForum(Activity activity) {
		PoolSdkLog.logInfo("渠道没有论坛");
	}

	/**
	 * expansionListener must have been set before this default runs, because it is called without
	 * a null check.
	 */
	public void expansionInterface(Activity activity, String custom) {
		expansionListener.onFailed("渠道没有扩展接口");
	}

	/**
	 * 渠道没有退出框时，显示确认退出的对话框
	 */
	public void showExitDialog(Activity activity) {
		// setCancelable(false) stops a back press or an outside tap from closing the dialog, so it
		// only closes through a button and the listener gets one of the two results.
		// exitDialogListener must be set before either button is pressed.
		new AlertDialog.Builder(activity)
				.setTitle("退出游戏")
				.setMessage("确定要退出游戏吗？")
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The confirm button maps to EXIT_SUCCESS and the cancel button to
						// EXIT_CANCEL, each sent with its matching message constant.
						exitDialogListener.onDialogResult(PoolSDKCode.EXIT_SUCCESS, PoolSDKCode.$退出成功$);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitDialogListener.onDialogResult(PoolSDKCode.EXIT_CANCEL, PoolSDKCode.$取消退出$);
					}
				})
				.show();
	}

	/**
	 * The hooks are empty so that a subclass overrides only the callbacks its channel needs.
	 */
	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void onNewIntent(Activity activity, Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
	}
}
