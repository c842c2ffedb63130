/*
 * Static helpers for manifest meta-data lookup, the device IMEI, JSON-to-Bundle conversion and MD5
 * hex digests. Each one catches its own exceptions, logs them and returns an empty string or an
 * empty bundle instead of throwing.
 */
package com.garrorix.haibao.sdk.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.util.Iterator;

import org.json.JSONObject;

public class PoolUtils {

	/** 是否横屏 */
	public static boolean isLandscape = false;

	/**
	 * 读取AndroidManifest.xml的meta-data，没有时返回""
	 */
	public static String getManifestMeta(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				// String.valueOf keeps non-string meta-data usable; for example, an integer 164
				// comes back as "164".
				return String.valueOf(info.metaData.get(key));
			}
		} catch (Exception e) {
			PoolSdkLog.logError("get manifest meta error", e);
		}
		return "";
	}

	/**
	 * 获取IMEI，无权限或获取失败时返回""
	 */
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			if (imei != null) {
				return imei;
			}
		} catch (Exception e) {
			PoolSdkLog.logError("get imei error", e);
		}
		return "";
	}

	/**
	 * JSON对象转为Bundle，值都为字符串
	 */
	public static Bundle parseJsonString2Bundle(String jsonString) {
		Bundle bundle = new Bundle();
		try {
			JSONObject json = new JSONObject(jsonString);
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// getString turns numbers and booleans into text. If jsonString is not valid JSON,
				// the constructor throws and the empty bundle is returned.
				bundle.putString(key, json.getString(key));
			}
		} catch (Exception e) {
			PoolSdkLog.logError("parse json error", e);
		}
		return bundle;
	}

	/**
	 * MD5，小写十六进制
	 */
	public static String getMD5Hex(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff and formatting with %02x gives two lowercase digits per byte,
				// so a byte of 10 becomes "0a" and a 16-byte digest becomes 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			PoolSdkLog.logError("md5 error", e);
			return "";
		}
	}
}
