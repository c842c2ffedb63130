/*
 * Gives this install a stable device id: the first call stores a random UUID in private
 * preferences, and every later call, even after a restart, returns that same string.
 */
package com.garrorix.haibao.sdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 本次安装的设备标识（UUID，保存在SharedPreferences中）
 */
public class Installation {

	private static final String SHARE_NAME = "poolsdk_installation";
	private static final String KEY_ID = "installation_id";

	public static synchronized String reportDeviceId(Context context) {
		SharedPreferences share = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
		String id = share.getString(KEY_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			share.edit().putString(KEY_ID, id).commit();
		}
		return id;
	}
}
