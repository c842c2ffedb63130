/*
 * Sends analytics events and supplies facts about the device. Each public report method fills a
 * map with its own fields and hands it to report. On a new thread, report adds the event name, the
 * game and SDK names, the installation id and open_id, then posts the form to the configured
 * report URL; a failure is only logged. init must store an activity first, because report and the
 * network, version and resolution helpers all read that static field. The first-start and
 * first-login flags live in their own preferences file.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;

/**
 * 数据上报，发往haibaosdk.xml的reporturl，在子线程中发送，失败只记录日志
 */
public class PoolReport {

	private static final String SHARE_NAME = "poolsdk_report";

	private static Activity context = null;
	/** 登录验证通过后的openId */
	public static String open_id = "";

	public static void init(Activity activity) {
		context = activity;
	}

	/**
	 * 是否第一次启动（只有第一次为true）
	 */
	public static boolean isFirstStart(Context ctx) {
		return isFirst(ctx, "first_start");
	}

	/**
	 * 是否第一次登录（只有第一次为true）
	 */
	public static boolean isFirstLogin(Context ctx) {
		return isFirst(ctx, "first_login");
	}

	private static boolean isFirst(Context ctx, String key) {
		SharedPreferences share = ctx.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
		// The default of true makes a key that was never written count as a first time. Writing
		// false before returning means the first call returns true and every later call returns
		// false.
		if (share.getBoolean(key, true)) {
			// commit writes synchronously, so the flag is saved before true is returned.
			share.edit().putBoolean(key, false).commit();
			return true;
		}
		return false;
	}

	/**
	 * 激活
	 */
	public static void reportOpen() {
		report("open", new HashMap<String, String>());
	}

	/**
	 * SDK打开耗时（毫秒）
	 */
	public static void reportOpenSDK(long ms) {
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("time", String.valueOf(ms));
		report("openSDK", m);
	}

	public static void reportEventWithEventType(String eventType) {
		report(eventType, new HashMap<String, String>());
	}

	public static void reportEnterGame(String roleId, String roleName, int level, String serverId, String serverName) {
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("roleId", roleId);
		m.put("roleName", roleName);
		// Level is an int here, while PoolRoleInfo keeps it as a string, so a caller has to parse
		// it first.
		m.put("roleLevel", String.valueOf(level));
		m.put("serverId", serverId);
		m.put("serverName", serverName);
		report("enterGame", m);
	}

	public static void reportChat(String content, String reciveUserId, String reciveUserName, String reciveRoleName,
			int reciveRoleLevel, String reciveRoleServerId, String reciveServerName) {
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("content", content);
		m.put("reciveUserId", reciveUserId);
		m.put("reciveUserName", reciveUserName);
		m.put("reciveRoleName", reciveRoleName);
		m.put("reciveRoleLevel", String.valueOf(reciveRoleLevel));
		m.put("reciveRoleServerId", reciveRoleServerId);
		m.put("reciveServerName", reciveServerName);
		report("chat", m);
	}

	private static void report(final String event, final HashMap<String, String> m) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The common fields are added after the caller's own, so a caller key named
					// event, openId or di would be overwritten.
					m.put("event", event);
					m.put("gameSimpleName", PoolSdkConfig.getConfigByKey("gamesimplename"));
					m.put("sdkSimpleName", PoolSdkConfig.getConfigByKey("sdksimplename"));
					m.put("di", Installation.reportDeviceId(context));
					// open_id is read when the thread runs, so an event reported before login
					// verification sends the empty default.
					m.put("openId", open_id);
					String result = OkHttpClientManager.getInstance().reportPost(
							PoolSdkConfig.getConfigByKey("reporturl"), m);
					PoolSdkLog.logInfo("report " + event + " : " + result);
				} catch (Exception e) {
					PoolSdkLog.logError("report " + event + " failed", e);
				}
			}
		}).start();
	}

	/**
	 * 网络类型：wifi、mobile、none，失败时返回""
	 */
	public static String GetNetworkType() {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return "none";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "wifi";
			}
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				return "mobile";
			}
			// Any other connected type falls back to the platform's type name in lower case.
			return info.getTypeName().toLowerCase();
		} catch (Exception e) {
			PoolSdkLog.logError("get network type error", e);
			return "";
		}
	}

	/**
	 * 游戏版本号（versionName）
	 */
	public static String getVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			PoolSdkLog.logError("get version error", e);
			return "";
		}
	}

	/**
	 * 手机品牌、型号
	 */
	public static String getBuildInfo() {
		return Build.BRAND + " " + Build.MODEL;
	}

	/**
	 * 分辨率，宽x高
	 */
	public static String getPhoneResolution() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "x" + dm.heightPixels;
	}
}
