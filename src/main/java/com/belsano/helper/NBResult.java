/*
 * Result callback: an int code plus a string map.
 */
package com.belsano.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道结果回调：code 见接入文档（100 初始化成功、200 登录成功、300 支付成功 ...）
 */
public interface NBResult {
	/**
	 * Interface fields are implicitly static and final, so every caller shares this one map.
	 */
	Map<String, String> DEFAULT_RESULT = new HashMap<>();

	void onResult(int code, Map<String, String> info);
}
