/*
 * Single platform client behind the channel SDK. initBefore stores the Activity, binds NBHTTP and
 * NBLoading and asks the server which login path to use, while initAfter, called separately, sets
 * the ready flag and reports 100; loginAfter then exchanges the channel openid for a platform uid
 * and token. That uid and token, plus the role fields saved by submitServerAndRole, form the
 * shared session state: pay and role reports send them, logout clears them, isLogined reads the
 * uid. Every request goes through NBHTTP.post with getCommonReqParams, and outcomes return to the
 * caller as numeric NBResult codes.
 */
package com.belsano.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.belsano.helper.NBHTTPResult;
import com.belsano.helper.NBLoading;
import com.belsano.helper.NBPayInfo;
import com.belsano.helper.NBResult;
import com.belsano.helper.NBServerRoleSubmitTypes;
import com.belsano.helper.NBUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 平台核心：初始化、登录验证、下单、角色上报、手机绑定、本地帐号
 */
class NB {
	private static final String TAG = "NB";

	protected final static String API_HOST = "https://sdkv3.paygate.example";
	protected final static String API_INIT_URL = API_HOST + "/sdk/init";
	protected final static String API_LOGIN_CHECK_URL = API_HOST + "/sdk/login-check";
	protected final static String API_ORDER_URL = API_HOST + "/sdk/order";
	protected final static String API_ROLE_URL = API_HOST + "/sdk/role";
	protected final static String API_AUTH_CODE_URL = API_HOST + "/sdk/auth-code";
	protected final static String API_BIND_MOBILE_URL = API_HOST + "/sdk/bind-mobile";
	protected final static String API_BIND_CHECK_URL = API_HOST + "/sdk/bind-check";

	/**
	 * Passwords are stored per user as prefix plus username, so user abc is kept under
	 * nb_password_abc; the last username sits under its own key for getLastUsername.
	 */
	private static final String SP_LAST_USERNAME = "nb_last_username";
	private static final String SP_PASSWORD_PREFIX = "nb_password_";

	private static NB sInstance = null;
	private Activity mActivity;
	/**
	 * Set only by initAfter and never reset; loginBefore reports 202 when true and 201 when false.
	 */
	private boolean mInited = false;
	/**
	 * pay sets it on entry and clears it only when ordering fails; nothing in this class clears it
	 * after a successful order.
	 */
	private boolean mPaying = false;
	/**
	 * Platform id from the init reply; stays "" until init succeeds.
	 */
	private String mPFid = "";
	/**
	 * An empty uid means logged out, which is what isLogined tests.
	 */
	private String mPFUid = "";
	private String mNBToken = "";
	private String mServerId = "";
	private String mServerName = "";
	private String mRoleId = "";
	private String mRoleName = "";
	private String mRoleLevel = "";
	private String mRoleCreateTime = "";

	/**
	 * Synchronized on the class, so the first call creates the single instance once.
	 */
	protected static synchronized NB getInstance() {
		if (sInstance == null) {
			synchronized (NB.class) {
				if (sInstance == null) {
					sInstance = new NB();
				}
			}
		}
		return sInstance;
	}

	// 初始化：103 使用 Faceoff 登录，102 使用应用宝登录，101 失败
	protected void initBefore(Activity activity, final NBResult result) {
		// Kept for the UI-thread work in pay and as the Context for SharedPreferUtil, so those
		// calls need initBefore to have run.
		mActivity = activity;
		// NBHTTP is bound here, before its first post just below.
		NBHTTP.getInstance().init(activity);
		NBLoading.getInstance().init(activity);
		NBHTTP.getInstance().post(API_INIT_URL, NBHTTP.getCommonReqParams(new HashMap<String, String>()), new NBHTTPResult() {
			@Override
			public void onSuccess(JSONObject r) {
				JSONObject data = r.optJSONObject("data");
				// A success reply without a data object is handled as a failure, so the caller
				// gets 101 with the server's msg.
				if (data == null) {
					onFailed(r);
					return;
				}
				mPFid = data.optString("pfid");
				String loginType = data.optString("login_type");
				NBUtils.log(TAG, "init成功:" + mPFid + "," + loginType);
				// Any other login_type, including a missing one that optString returns as "", ends
				// in 101 with the type in msg.
				if (loginType.equals("faceoff")) {
					result.onResult(103, NBResult.DEFAULT_RESULT);
				} else if (loginType.equals("ysdk")) {
					result.onResult(102, NBResult.DEFAULT_RESULT);
				} else {
					Map<String, String> info = new HashMap<String, String>();
					info.put("msg", "未知的登录方式:" + loginType);
					result.onResult(101, info);
				}
			}

			@Override
			public void onFailed(JSONObject r) {
				NBUtils.log(TAG, "init失败:" + r.toString());
				result.onResult(101, msgInfo(r));
			}
		});
	}

	/**
	 * isInited stays false until this runs, even after the server init has succeeded.
	 */
	protected void initAfter(NBResult result) {
		mInited = true;
		result.onResult(100, NBResult.DEFAULT_RESULT);
	}

	protected boolean isInited() {
		return mInited;
	}

	protected String getPFid() {
		return mPFid;
	}

	protected void loginBefore(NBResult result) {
		// Only reports state, 202 after initAfter and 201 before; no request is made.
		result.onResult(mInited ? 202 : 201, NBResult.DEFAULT_RESULT);
	}

	// 登录验证：info 含 openid，Faceoff 登录另含 token
	protected void loginAfter(Map<String, String> info, final NBResult result) {
		Map<String, String> params = new HashMap<String, String>();
		// A missing openid is put into params as null.
		params.put("openid", info.get("openid"));
		// token is copied only when the key holds a non-null value.
		if (info.get("token") != null) {
			params.put("token", info.get("token"));
		}
		NBHTTP.getInstance().post(API_LOGIN_CHECK_URL, NBHTTP.getCommonReqParams(params), new NBHTTPResult() {
			@Override
			public void onSuccess(JSONObject r) {
				JSONObject data = r.optJSONObject("data");
				if (data == null) {
					onFailed(r);
					return;
				}
				// Stored before the callback, so isLogined already holds when 200 arrives; a
				// missing uid comes back from optString as "", which leaves isLogined false.
				mPFUid = data.optString("uid");
				mNBToken = data.optString("token");
				// This local map shadows the info parameter; only uid and token are returned.
				Map<String, String> info = new HashMap<String, String>();
				info.put("uid", mPFUid);
				info.put("token", mNBToken);
				result.onResult(200, info);
			}

			@Override
			public void onFailed(JSONObject r) {
				NBUtils.log(TAG, "登录验证失败:" + r.toString());
				result.onResult(201, msgInfo(r));
			}
		});
	}

	protected boolean isLogined() {
		return !mPFUid.isEmpty();
	}

	protected String getPFUid() {
		return mPFUid;
	}

	protected String getNBToken() {
		return mNBToken;
	}

	protected void logout() {
		// Local only: no request, just clearing the session so isLogined turns false.
		mPFUid = "";
		mNBToken = "";
	}

	// 下单：成功后显示 NBPay 支付方式列表，失败 303
	protected void pay(final NBPayInfo payInfo, final NBResult result) {
		// Marked before the request; only the failure path below resets it.
		setPaying(true);
		Map<String, String> params = new HashMap<String, String>();
		// Sends whatever uid and token the last login left, or "" if none.
		params.put("uid", mPFUid);
		params.put("token", mNBToken);
		params.put("cp_order_id", payInfo.getCpOrderId());
		params.put("goods_id", payInfo.getGoodsId());
		params.put("goods_name", payInfo.getGoodsName());
		params.put("goods_desc", payInfo.getGoodsDesc());
		params.put("amount", payInfo.getAmount());
		params.put("sdk_extra", payInfo.getSdkExtra());
		NBHTTP.getInstance().post(API_ORDER_URL, NBHTTP.getCommonReqParams(params), new NBHTTPResult() {
			@Override
			public void onSuccess(JSONObject r) {
				final JSONObject data = r.optJSONObject("data");
				if (data == null) {
					onFailed(r);
					return;
				}
				// Both outcomes hide the shared loading dialog.
				NBLoading.getInstance().hide();
				// NBPay is started on the UI thread, because this callback runs on whatever thread
				// NBHTTP uses.
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						new NBPay(mActivity, payInfo, data, result).start();
					}
				});
			}

			@Override
			public void onFailed(JSONObject r) {
				NBUtils.log(TAG, "下单失败:" + r.toString());
				NBLoading.getInstance().hide();
				// Failure clears the paying flag before reporting 303, so isPaying is false when
				// the caller hears of it.
				setPaying(false);
				result.onResult(303, msgInfo(r));
			}
		});
	}

	protected boolean isPaying() {
		return mPaying;
	}

	protected void setPaying(boolean paying) {
		mPaying = paying;
	}

	// 区服角色上报，结果只记录日志
	protected void submitServerAndRole(NBServerRoleSubmitTypes submitType, Map<String, String> playerinfo) {
		// Absent keys become ""; these fields stay as the current role until the next report, and
		// a null playerinfo throws.
		mServerId = value(playerinfo, "server_id");
		mServerName = value(playerinfo, "server_name");
		mRoleId = value(playerinfo, "role_id");
		mRoleName = value(playerinfo, "role_name");
		mRoleLevel = value(playerinfo, "role_level");
		mRoleCreateTime = value(playerinfo, "role_create_time");
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", mPFUid);
		params.put("token", mNBToken);
		// name() sends the constant's name, for example ENTER_GAME.
		params.put("submit_type", submitType.name());
		params.put("server_id", mServerId);
		params.put("server_name", mServerName);
		params.put("role_id", mRoleId);
		params.put("role_name", mRoleName);
		params.put("role_level", mRoleLevel);
		params.put("role_create_time", mRoleCreateTime);
		// No NBResult is involved: either reply is only logged, and the fields saved above stay as
		// they are.
		NBHTTP.getInstance().post(API_ROLE_URL, NBHTTP.getCommonReqParams(params), new NBHTTPResult() {
			@Override
			public void onSuccess(JSONObject r) {
				NBUtils.log(TAG, "角色上报成功:" + r.toString());
			}

			@Override
			public void onFailed(JSONObject r) {
				NBUtils.log(TAG, "角色上报失败:" + r.toString());
			}
		});
	}

	protected String getServerId() {
		return mServerId;
	}

	protected String getServerName() {
		return mServerName;
	}

	protected String getRoleId() {
		return mRoleId;
	}

	protected String getRoleName() {
		return mRoleName;
	}

	protected String getRoleLevel() {
		return mRoleLevel;
	}

	protected String getRoleCreateTime() {
		return mRoleCreateTime;
	}

	// 获取短信验证码：308 成功，309 失败
	protected void getAuthCode(String mobile, String uid, final NBResult result) {
		// Unlike pay, the uid comes from the caller, not the session.
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("uid", uid);
		NBHTTP.getInstance().post(API_AUTH_CODE_URL, NBHTTP.getCommonReqParams(params), new NBHTTPResult() {
			@Override
			public void onSuccess(JSONObject r) {
				result.onResult(308, msgInfo(r));
			}

			@Override
			public void onFailed(JSONObject r) {
				result.onResult(309, msgInfo(r));
			}
		});
	}

	// 绑定手机：310 成功，311 失败
	protected void bindMobile(String mobile, String uid, String code, final NBResult result) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("uid", uid);
		params.put("code", code);
		NBHTTP.getInstance().post(API_BIND_MOBILE_URL, NBHTTP.getCommonReqParams(params), new NBHTTPResult() {
			@Override
			public void onSuccess(JSONObject r) {
				// Returns data.mobile, or "" when data is missing; unlike init and login, a
				// success reply without data still counts as success.
				result.onResult(310, mobileInfo(r));
			}

			@Override
			public void onFailed(JSONObject r) {
				result.onResult(311, msgInfo(r));
			}
		});
	}

	// 查询手机绑定：312 已绑定，313 未绑定或失败
	protected void bindMobileCheck(String uid, String token, final NBResult result) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		params.put("token", token);
		NBHTTP.getInstance().post(API_BIND_CHECK_URL, NBHTTP.getCommonReqParams(params), new NBHTTPResult() {
			@Override
			public void onSuccess(JSONObject r) {
				// Same mobile extraction as bindMobile; a missing data object gives "" with code
				// 312.
				result.onResult(312, mobileInfo(r));
			}

			@Override
			public void onFailed(JSONObject r) {
				result.onResult(313, msgInfo(r));
			}
		});
	}

	// Faceoff 本机帐号
	protected String getLastUsername() {
		// Reads through mActivity, so these account helpers need initBefore to have run.
		return SharedPreferUtil.getSharedValue(mActivity, SP_LAST_USERNAME, "");
	}

	protected String getPassword(String username) {
		return SharedPreferUtil.getSharedValue(mActivity, SP_PASSWORD_PREFIX + username, "");
	}

	protected void saveUserAndPwd(String username, String password) {
		// The password is written before the username, and each write commits on its own.
		SharedPreferUtil.saveSharedValue(mActivity, SP_PASSWORD_PREFIX + username, password);
		SharedPreferUtil.saveSharedValue(mActivity, SP_LAST_USERNAME, username);
	}

	protected void clearPassword(String username) {
		// Overwrites with "" instead of removing the key, so getPassword returns the same "" as
		// for an unknown user.
		SharedPreferUtil.saveSharedValue(mActivity, SP_PASSWORD_PREFIX + username, "");
	}

	protected void exit() {
		// exit and finish only log; no SDK work happens here.
		NBUtils.log(TAG, "exit");
	}

	protected void finish() {
		NBUtils.log(TAG, "finish");
	}

	// 生命周期
	protected void onStart() {
		NBUtils.log(TAG, "onStart");
	}

	protected void onRestart() {
		NBUtils.log(TAG, "onRestart");
	}

	protected void onPause() {
		NBUtils.log(TAG, "onPause");
	}

	protected void onResume() {
		NBUtils.log(TAG, "onResume");
	}

	protected void onStop() {
		NBUtils.log(TAG, "onStop");
	}

	protected void onDestory() {
		// The only lifecycle hook here with an effect: it hides the loading dialog bound to the
		// Activity being destroyed.
		NBLoading.getInstance().hide();
	}

	protected void onNewIntent(Intent intent) {
		NBUtils.log(TAG, "onNewIntent");
	}

	protected void onAttachedToWindow() {
		NBUtils.log(TAG, "onAttachedToWindow");
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		NBUtils.log(TAG, "onActivityResult:" + requestCode + "," + resultCode);
	}

	protected void onConfigurationChanged(Configuration newConfig) {
		NBUtils.log(TAG, "onConfigurationChanged");
	}

	protected void onWindowFocusChanged(boolean hasFocus) {
		NBUtils.log(TAG, "onWindowFocusChanged:" + hasFocus);
	}

	protected void onSaveInstanceState(Bundle outState) {
		NBUtils.log(TAG, "onSaveInstanceState");
	}

	private static Map<String, String> msgInfo(JSONObject r) {
		Map<String, String> info = new HashMap<String, String>();
		// optString gives "" when msg is absent, so info always holds a msg key.
		info.put("msg", r.optString("msg"));
		return info;
	}

	private static Map<String, String> mobileInfo(JSONObject r) {
		Map<String, String> info = new HashMap<String, String>();
		JSONObject data = r.optJSONObject("data");
		info.put("mobile", data == null ? "" : data.optString("mobile"));
		return info;
	}

	private static String value(Map<String, String> map, String key) {
		// An absent key and a null value both become "".
		String value = map.get(key);
		return value == null ? "" : value;
	}

	private NB() {
	}
}
