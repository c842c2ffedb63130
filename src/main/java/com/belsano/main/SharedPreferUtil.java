/*
 * Typed get and save wrappers over one private SharedPreferences file, overloaded for string sets,
 * strings and ints. Each save uses commit, which writes to disk before returning.
 */
package com.belsano.main;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * SDK 的本地存储（一个 SharedPreferences 文件）
 */
class SharedPreferUtil {
	private static final String FILE_NAME = "belsano_sdk";

	private static SharedPreferences getSP(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/** 返回的是新的副本，可修改后再保存 */
	protected static Set<String> getSharedValue(Context context, String key, Set<String> defValue) {
		Set<String> value = getSP(context).getStringSet(key, null);
		// getStringSet's returned set must not be modified, hence the copy; the default is
		// returned as given, not copied.
		return value == null ? defValue : new HashSet<String>(value);
	}

	protected static String getSharedValue(Context context, String key, String defValue) {
		return getSP(context).getString(key, defValue);
	}

	protected static int getSharedValue(Context context, String key, int defValue) {
		// getInt throws ClassCastException if the key holds a value of another type.
		return getSP(context).getInt(key, defValue);
	}

	protected static void saveSharedValue(Context context, String key, Set<String> value) {
		// The set is copied before storing, so later changes to the caller's set leave the stored
		// value alone.
		getSP(context).edit().putStringSet(key, new HashSet<String>(value)).commit();
	}

	protected static void saveSharedValue(Context context, String key, String value) {
		getSP(context).edit().putString(key, value).commit();
	}

	protected static void saveSharedValue(Context context, String key, int value) {
		getSP(context).edit().putInt(key, value).commit();
	}
}
