/*
 * Lazily created single adapter between the PoolSDK framework and BELSANO. onCreate has to run
 * before the rest, since only it hands BELSANO the one NBResult through which every later outcome
 * returns, and its switch turns those codes into calls on listener fields inherited from
 * PoolProxy. Payment is two-step: PoolPayCreateOrder creates the order first, and only its success
 * builds an NBPayInfo for BELSANO.pay. Login success does not reach the game directly but goes
 * through PoolLoginChecker. Lifecycle hooks forward to BELSANO and ignore their Activity argument.
 */
package com.garrorix.haibao.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.belsano.helper.NBPayInfo;
import com.belsano.helper.NBResult;
import com.belsano.helper.NBServerRoleSubmitTypes;
import com.belsano.main.BELSANO;
import com.garrorix.haibao.sdk.framework.PoolLoginChecker;
import com.garrorix.haibao.sdk.framework.PoolLoginInfo;
import com.garrorix.haibao.sdk.framework.PoolPayCreateOrder;
import com.garrorix.haibao.sdk.framework.PoolPayInfo;
import com.garrorix.haibao.sdk.framework.PoolPayOrderInfo;
import com.garrorix.haibao.sdk.framework.PoolPayOrderListener;
import com.garrorix.haibao.sdk.framework.PoolProxy;
import com.garrorix.haibao.sdk.framework.PoolRoleInfo;
import com.garrorix.haibao.sdk.framework.PoolSDKCode;
import com.garrorix.haibao.sdk.framework.PoolSdkConfig;
import com.garrorix.haibao.sdk.framework.PoolSdkHelper;
import com.garrorix.haibao.sdk.framework.PoolSdkLog;

import java.util.HashMap;
import java.util.Map;

/**
 * BELSANO渠道：PoolSDK的调用转给BELSANO，BELSANO的结果码转给PoolSDK的回调。
 */
public class PoolProxyChannel extends PoolProxy {

	private static PoolProxyChannel instance;

	public static PoolProxyChannel getInstance() {
		if (instance == null) {
			instance = new PoolProxyChannel();
		}
		return instance;
	}

	private PoolProxyChannel() {
	}

	@Override
	public void onCreate(Activity activity) {
		// BELSANO.init gets the Activity from onCreate and the result handler used for every later
		// code.
		BELSANO.getInstance().init(activity, new NBResult() {
			@Override
			public void onResult(int code, Map<String, String> info) {
				PoolSdkLog.logInfo("BELSANO回调:" + code + "," + info);
				switch (code) {
					case 100:
						// 初始化成功由PoolSdkHelper在闪屏结束后回调
						break;
					case 101:
						// The failure path sets hasInit itself before reporting POOLSDK_INIT_FAIL;
						// the 100 path leaves both to PoolSdkHelper.
						PoolSdkHelper.hasInit = true;
						if (callBackListener != null)
							callBackListener.poolSdkCallBack(PoolSDKCode.POOLSDK_INIT_FAIL, PoolSDKCode.$初始化失败$);
						break;
					case 200:
						// The channel's uid and token are checked by PoolLoginChecker, which is
						// given loginListener, instead of loginListener being called here.
						PoolLoginInfo loginInfo = new PoolLoginInfo();
						loginInfo.setGameSimpleName(gameSimpleName);
						loginInfo.setSdkSimpleName(sdkSimpleName);
						loginInfo.setSdkVersionCode(sdkVersionCode);
						loginInfo.setOpenId(info.get("pfUid"));
						loginInfo.setToken(info.get("pfToken"));
						// Seconds: integer division truncates, so 12345 ms gives 12.
						loginInfo.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
						// usertype comes from the PoolSDK config, not from BELSANO.
						loginInfo.setUserType(PoolSdkConfig.getConfigByKey("usertype"));
						new PoolLoginChecker(loginInfo, loginListener).startCheck();
						break;
					case 201:
						// 201 is also the code NB.loginBefore reports before init.
						loginListener.onLoginFailed(PoolSDKCode.$登陆失败$);
						break;
					case 300:
						// 未发货的订单在下次登录后补发，那时游戏可能还没有调用过支付
						if (payListener != null)
							payListener.onPaySuccess(info.get("cpOrderId"));
						break;
					case 301:
						// The cpOrderId in the channel result names the failed order.
						if (payListener != null)
							payListener.onPayFailed(info.get("cpOrderId"), PoolSDKCode.$支付失败$);
						break;
					case 400:
						// Logout success reaches the game only when a logoutListener is set.
						if (logoutListener != null)
							logoutListener.onLogoutSuccess();
						break;
					case 500:
						exitListener.onExitGame(PoolSDKCode.EXIT_SUCCESS, PoolSDKCode.$退出成功$);
						break;
					// Codes not listed, for example 303 or 308 to 313 as NB defines them, get only
					// the log line above.
					default:
						break;
				}
			}
		});
	}

	@Override
	public void login(Activity activity, String custom) {
		// The outcome arrives later as 200 or 201 in the onCreate handler; custom is not used.
		BELSANO.getInstance().login();
	}

	@Override
	public void pay(final Activity activity, final PoolPayInfo payInfo) {
		// The PoolSDK order is created first, and its order id becomes BELSANO's cpOrderId.
		new PoolPayCreateOrder(payInfo, sdkSimpleName, createOrderUrl).createOrder(activity, new PoolPayOrderListener() {
			@Override
			public void onCreateOrderSuccess(PoolPayOrderInfo orderInfo) {
				NBPayInfo nbPayInfo = new NBPayInfo();
				nbPayInfo.setCpOrderId(orderInfo.getOrderID());
				nbPayInfo.setGoodsId(orderInfo.getProductID());
				nbPayInfo.setGoodsName(orderInfo.getProductName());
				nbPayInfo.setGoodsDesc(orderInfo.getProductDesc());
				// The amount comes from the game's PoolPayInfo, not the created order; sdkExtra
				// stays "".
				nbPayInfo.setAmount(payInfo.getAmount());
				// The pay outcome returns later as 300 or 301 in the onCreate handler.
				BELSANO.getInstance().pay(nbPayInfo);
			}

			@Override
			public void onCreateOrderFailed(final String errorMsg) {
				// Failure is delivered on the UI thread with "" as the order id, since no order
				// exists.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						payListener.onPayFailed("", errorMsg);
					}
				});
			}
		});
	}

	@Override
	public void submitRoleData(Activity activity, PoolRoleInfo roleInfo) {
		NBServerRoleSubmitTypes type;
		// Call types 1, 2 and 3 map to ENTER_GAME, CREATE_ROLE and ROLE_LEVELUP; any other string
		// becomes SELECT_SERVER, EXIT_SERVER is never produced, and a null call type throws.
		String callType = roleInfo.getCallType();
		if (callType.equals("1")) {
			type = NBServerRoleSubmitTypes.ENTER_GAME;
		} else if (callType.equals("2")) {
			type = NBServerRoleSubmitTypes.CREATE_ROLE;
		} else if (callType.equals("3")) {
			type = NBServerRoleSubmitTypes.ROLE_LEVELUP;
		} else {
			type = NBServerRoleSubmitTypes.SELECT_SERVER;
		}
		Map<String, String> playerInfo = new HashMap<String, String>();
		playerInfo.put("server_id", roleInfo.getServerID());
		playerInfo.put("server_name", roleInfo.getServerName());
		playerInfo.put("role_id", roleInfo.getRoleID());
		playerInfo.put("role_name", roleInfo.getRoleName());
		playerInfo.put("role_level", roleInfo.getRoleLevel());
		playerInfo.put("role_create_time", roleInfo.getRoleCreateTime());
		BELSANO.getInstance().submitServerAndRole(type, playerInfo);
		// Success is reported to the game at once, without waiting for the upload.
		if (roleListener != null)
			roleListener.onRoleDataSuccess();
	}

	@Override
	public boolean hasLogout() {
		// Fixed true, whatever the login state.
		return true;
	}

	@Override
	public void logout(Activity activity) {
		BELSANO.getInstance().logout();
	}

	@Override
	public boolean hasSwitchAccount() {
		return true;
	}

	@Override
	public void switchAccount(Activity activity) {
		BELSANO.getInstance().switchAccount();
	}

	@Override
	public boolean hasExitDialog() {
		// Decided by BELSANO at each call.
		return BELSANO.getInstance().isExitGame();
	}

	@Override
	public void exitGame(Activity activity) {
		// Only a 500 in the onCreate handler reaches exitListener.
		BELSANO.getInstance().exit();
	}

	@Override
	public void onStart(Activity activity) {
		// The Activity argument is ignored; BELSANO receives only the event.
		BELSANO.getInstance().onStart();
	}

	@Override
	public void onRestart(Activity activity) {
		BELSANO.getInstance().onRestart();
	}

	@Override
	public void onResume(Activity activity) {
		BELSANO.getInstance().onResume();
	}

	@Override
	public void onPause(Activity activity) {
		BELSANO.getInstance().onPause();
	}

	@Override
	public void onStop(Activity activity) {
		BELSANO.getInstance().onStop();
	}

	@Override
	public void onDestroy(Activity activity) {
		// BELSANO's method is spelled onDestory, while the PoolSDK hook is onDestroy.
		BELSANO.getInstance().onDestory();
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		BELSANO.getInstance().onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		BELSANO.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		BELSANO.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		BELSANO.getInstance().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		BELSANO.getInstance().onSaveInstanceState(outState);
	}
}
