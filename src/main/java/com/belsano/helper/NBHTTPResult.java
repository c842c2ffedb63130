/*
 * Callback pair for an HTTP request; both branches receive a JSONObject, so a failure still
 * carries a response object to read.
 */
package com.belsano.helper;

import org.json.JSONObject;

/**
 * NBHTTP 请求回调：code 200 为成功，其余为失败
 */
public interface NBHTTPResult {
	void onSuccess(JSONObject r);

	void onFailed(JSONObject r);
}
