/*
 * Wraps the NoHttp library as a singleton. init sets up an OkHttp-backed executor with a 15 s
 * connect timeout and a 30 s read timeout, a request queue with 10 threads and a download queue.
 * getCommonReqParams adds game and device fields to a caller's map and signs it with getSign. post
 * and getJsonRequest send such maps and turn the replies into JSONObjects for an NBHTTPResult
 * callback. init must run before any request or download, because the queues and the static
 * context are set only there.
 */
package com.belsano.main;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.belsano.helper.NBHTTPResult;
import com.belsano.helper.NBUtils;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

class NBHTTP {
	private static final String TAG = "NBHTTP";
	private static NBHTTP sInstance = null;
	private RequestQueue mRequestQueue;
	private DownloadQueue mDownloadQueue;
	/**
	 * This is static and set in init; getCommonReqParams reads it for device values, so that
	 * method also depends on init having run.
	 */
	private static Context sContext;

	protected static synchronized NBHTTP getInstance() {
		if (sInstance == null) {
			synchronized (NBHTTP.class) {
				if (sInstance == null) {
					sInstance = new NBHTTP();
				}
			}

		}
		return sInstance;
	}

	protected void init(Context context) {
		sContext = context;
		Logger.setDebug(false);
		Logger.setTag(TAG);
		NoHttp.initialize(sContext, 
				new NoHttp.Config().setNetworkExecutor(new OkHttpNetworkExecutor()).setConnectTimeout(15 * 1000).setReadTimeout(30 * 1000));
		mRequestQueue = NoHttp.newRequestQueue(10);
		mDownloadQueue = NoHttp.newDownloadQueue();
	}

	/**
	 * Mutates and returns the same map passed in. sign is put last so that it covers every other
	 * entry, including the caller's own parameters and debug when present.
	 */
	protected static Map<String, String> getCommonReqParams(Map<String, String> params) {
		params.put("game_id", ConstNB.GAME_ID);
		params.put("pf_key", ConstSDK.PF_KEY_TO_BELSANO);
		params.put("sdk_ver", "3.8.6");
		params.put("game_ver", NBUtils.getVersion(sContext));
		params.put("bundle_id", NBUtils.getBundleID(sContext));
		params.put("plat", "android");
		params.put("chid", NBUtils.getCHID(sContext));
		params.put("udid", NBUtils.getDeviceUDID(sContext));
		params.put("time", "" + NBUtils.currentTimeStampSec());
		params.put("imei1", NBUtils.getImei1(sContext));
		params.put("imei2", NBUtils.getImei2(sContext));
		params.put("phonenum", NBUtils.getPhoneNumber(sContext));
		params.put("ua", NBUtils.getUa(sContext));
		params.put("mac", NBUtils.getMAC(sContext));
		params.put("meid", NBUtils.getMeid(sContext));
		params.put("uuid", NBUtils.getUUID());
		params.put("android_id", NBUtils.getAndroidId(sContext));
		if (ConstNB.DEBUG) {
			params.put("debug", "1");
		}
		params.put("sign", getSign(params));
		return params;
	}

	/**
	 * Sorts the entries by key via NBUtils.sortMapByKey, skips null values and joins the
	 * URL-encoded key=value pairs with '&'. It then passes the result with ConstNB.GAME_KEY to
	 * NBUtils.HmacMd5. For example, {b=2, a=1} becomes a=1&b=2 before hashing.
	 */
	protected static String getSign(Map<String, String> params) {
		try {
			params = NBUtils.sortMapByKey(params);
			StringBuffer tmpBuffer = new StringBuffer("");
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String value = entry.getValue();
				if (value == null) {
					continue;
				}
				tmpBuffer.append(URLEncoder.encode(entry.getKey(), "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8") + "&");
			}
			String tmpString;
			// This drops the trailing '&' that every appended pair leaves; an empty map hashes an
			// empty string.
			if (tmpBuffer.length() > 1) {
				tmpString = tmpBuffer.substring(0, tmpBuffer.length() - 1);
			} else {
				tmpString = "";
			}
			tmpString = NBUtils.HmacMd5(tmpString, ConstNB.GAME_KEY);
			// An empty hash result, or an encoding exception below, yields a fixed marker string
			// as the sign instead of throwing.
			return (tmpString.isEmpty() ? "SIGN-NOT-UNSUPPORTED" : tmpString);
		} catch (Exception e) {
			return "URLENCODE-NOT-UNSUPPORTED";
		}
	}

	/**
	 * This GET variant passes the parsed body to onSuccess without checking its code. A non-200
	 * status, an unparsable body or an exception thrown inside the caller's onSuccess each lead to
	 * onFailed(null).
	 */
	protected void getJsonRequest(String url, Map<String, String> params, final NBHTTPResult nbHTTPResult) {
		Request<String> request = new StringRequest(url, RequestMethod.GET);
		request.add(params);
		mRequestQueue.add(0, request, new OnResponseListener<String>() {
			@Override
			public void onStart(int what) {
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				Logger.i("onSucceed:what/" + what + ",httpCode/" + response.responseCode() + ",httpBody:" + response.get());
				if (response.responseCode() == 200) {
					try {
						nbHTTPResult.onSuccess(new JSONObject(response.get()));
					} catch (Exception e) {
						onFailed(what, response);
					}
				} else {
					onFailed(what, response);
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				nbHTTPResult.onFailed(null);
			}

			@Override
			public void onFinish(int what) {
			}
		});
	}

	protected void post(String url, Map<String, String> params, final NBHTTPResult nbHTTPResult) {
		Request<String> request = new StringRequest(url, RequestMethod.POST);
		request.add(params);

		mRequestQueue.add(0, request, new OnResponseListener<String>() {
			@Override
			public void onStart(int what) {
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				Logger.i("onSucceed:what/" + what + ",httpCode/" + response.responseCode() + ",httpBody:" + response.get());
				JSONObject jsonResult = null;
				try {
					// Starts from a default of code 999, an empty msg and empty data. A non-200
					// status keeps 999 and puts the status in msg. For a 200, code and msg are
					// copied from the body, and data is taken as an object, else as an array, else
					// the empty default stays.
					jsonResult = new JSONObject("{\"code\"=999,\"msg\"=\"\",\"data\"={}}");
					if (response.responseCode() != 200) {
						jsonResult.put("msg", "HTTP错误码:" + response.responseCode());
					} else {
						JSONObject tmpResult = new JSONObject(response.get());
						jsonResult.put("code", tmpResult.getInt("code"));
						jsonResult.put("msg", tmpResult.getString("msg"));
						try {
							jsonResult.put("data", tmpResult.getJSONObject("data"));
						} catch (Exception e1) {
							jsonResult.putOpt("data", tmpResult.optJSONArray("data"));
						}
					}
				} catch (Exception e) {
					// Any parse failure, such as a missing code or msg, replaces the whole result
					// with code 999 and the raw body in msg.
					try {
						jsonResult = new JSONObject("{\"code\"=999,\"msg\"=\"\",\"data\"={}}");
						jsonResult.put("msg", "JSON解析错误：" + response.get());
					} catch (Exception e1) {
					}
				}
				// Only code 200 counts as success. Code 888 also shows a long toast and 889 shows
				// an alert that cannot be cancelled, both with the server message, and then
				// onFailed still runs.
				int code = jsonResult.optInt("code");
				if (code == 200) {
					nbHTTPResult.onSuccess(jsonResult);
				} else {
					if (code == 888) {
						Toast.makeText(sContext, jsonResult.optString("msg"), Toast.LENGTH_LONG).show();
					}else if (code == 889) {
						new AlertDialog.Builder(sContext).setMessage(jsonResult.optString("msg"))
						.setPositiveButton("知道了", null).setCancelable(false).create().show();
					}

					nbHTTPResult.onFailed(jsonResult);
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				try {
					// Transport failures are reported as code 999 with the exception message in
					// msg.
					JSONObject resultFailed = new JSONObject("{\"code\"=999,\"msg\"=\"\",\"data\"={}}");
					resultFailed.put("msg", "HTTP发送失败：" + response.getException().getMessage());
					nbHTTPResult.onFailed(resultFailed);
				} catch (Exception e) {
					NBUtils.log(TAG, "post:OnResponseListener:onFailed:因JSON异常失败，callback无法执行");
				}
			}

			@Override
			public void onFinish(int what) {
			}
		});
	}

	/**
	 * Queues a download into fileDir/fileName with the caller's listener, and passes deleteOld
	 * through to NoHttp.
	 */
	protected void download(String url, String fileDir, String fileName, DownloadListener downListener, boolean deleteOld) {
		DownloadRequest downloadRequest = NoHttp.createDownloadRequest(url, fileDir, fileName, true, deleteOld);
		mDownloadQueue.add(0, downloadRequest, downListener);
	}

	private NBHTTP() {
	}
}
