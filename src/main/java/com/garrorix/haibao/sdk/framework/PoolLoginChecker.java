/*
 * Verifies an SDK login with the login-check server on a worker thread and reports the result to a
 * PoolLoginListener. init stores a static Activity that all instances use for the dialog, device
 * identifiers and preferences, so init must run first. On a success code the server's fields are
 * copied back into the same PoolLoginInfo before it reaches the listener. PoolReport.open_id is
 * also set, and PoolPayCreateOrder later sends it as the user id.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import org.json.JSONObject;

public class PoolLoginChecker {
	/**
	 * Shared by all instances and null until init runs.
	 */
	private static Activity context = null;
	private PoolLoginInfo loginInfo = null;
	private PoolLoginListener poolLoginListener = null;
	
	public static void init(Activity activity) {
		context = activity;
	}
	
	public PoolLoginChecker(PoolLoginInfo loginInfo, PoolLoginListener poolLoginListener)
	{
		this.loginInfo = loginInfo;
		this.poolLoginListener = poolLoginListener;
	}
	
	/**
	 * Returns one form field, "data", that holds the login info, device details and channel
	 * parameters as JSON; if a put throws, the fields added before it are still sent.
	 */
	private HashMap<String, String> collectParameters() {
		JSONObject json = new JSONObject();
		try {
			json.put("gameSimpleName", this.loginInfo.getGameSimpleName());
			json.put("sdkSimpleName", this.loginInfo.getSdkSimpleName());
			json.put("sdkVersionCode", this.loginInfo.getSdkVersionCode());
			json.put("openId", this.loginInfo.getOpenID());
			json.put("sign", this.loginInfo.getToken());
			
			json.put("timestamp", this.loginInfo.getTimestamp());
			json.put("userType", this.loginInfo.getUserType());
			json.put("other", this.loginInfo.getOther());
			json.put("di", Installation.reportDeviceId(context));
			json.put("nt",PoolReport.GetNetworkType());
			json.put("gv",PoolReport.getVersion());
			json.put("ot", PoolReport.getBuildInfo());// 手机品牌、型号
			json.put("rl",PoolReport.getPhoneResolution());
			json.put("imei",PoolUtils.getIMEI(context));
			
			json.put("c1",PoolSdkConfig.getConfigByKey("channelparameter1"));
			json.put("c2",PoolSdkConfig.getConfigByKey("channelparameter2"));
			
  		}
		catch (Exception e) {
			PoolSdkLog.logError("collect Parameters error", e);
		}

		HashMap<String, String> m = new HashMap<String, String>();
		m.put("data", json.toString());
		
		PoolSdkLog.logInfo("Post data:" + json.toString());
		
		return m;
	}
	
	/**
	 * Listener callbacks run on the worker thread, and the dialog shown here is dismissed in the
	 * finally block whatever the outcome.
	 */
	public void startCheck() {
		PoolSdkDialog.showLoadingDialog(context, PoolSDKCode.POOLSDK_LOGIN_CHECK_LOADING_MSG);
		new Thread(new Runnable(){
			@Override
			public void run()
			{
				String loginCheckUrl = PoolSdkConfig.getConfigByKey("logincheckurl");
				// Trims one trailing slash before the join below, so "api/check/" becomes
				// "api/check".
				String last = loginCheckUrl.substring(loginCheckUrl.length()-1);
				if(last.equals("/")){
					loginCheckUrl = loginCheckUrl.substring(0, loginCheckUrl.length()-1);
				}
				String gameSimpleName = PoolSdkConfig.getConfigByKey("gamesimplename");
				String sdkSimpleName = PoolSdkConfig.getConfigByKey("sdksimplename");
				String sdkVersionCode = PoolSdkConfig.getConfigByKey("sdkversioncode");
				
				// The segments come from configuration, not from loginInfo: "api/check" with "g",
				// "s" and "3" gives "api/check/g/s/3".
				loginCheckUrl = String.format("%s/%s/%s/%s", loginCheckUrl, gameSimpleName, sdkSimpleName, sdkVersionCode);
				
				
				PoolSdkLog.logError("loginCheckUrl:" + loginCheckUrl);
				
				PoolReport.reportEventWithEventType("SDKLoginSuccess"+ "&&startLoginCheck");
				
			
				try {
					

					String result = OkHttpClientManager.getInstance().reportPost(loginCheckUrl, collectParameters());
					
					PoolSdkLog.logInfo("=== 登录验证结果 " + result);
					JSONObject json = new JSONObject(result);
					
					int code = json.getInt("code");
					// Stored before the code test so the failure message can quote it; a missing
					// "message" key throws into the catch.
					loginInfo.setMsg(json.getString("message"));
					// Only code 1 is success, and each field read below must exist, or getString
					// throws and the listener gets onLoginFailed.
					if(code == 1){
						PoolSdkLog.logInfo("验证成功 " + json.toString());
						String serverSign = json.getString("serverSign");
						String other = json.getString("other");
						String openId = json.getString("openId");
						
						// chatLog is optional and is written synchronously with commit.
						if(!json.isNull("chatLog")){
							String chatLog = json.getString("chatLog");
							
							SharedPreferences share = context.getSharedPreferences("HB_SHARE_APP_TAG", Context.MODE_PRIVATE);
							
							share.edit().putString("HB_CHAT_LOG", chatLog).commit();
						}
		
						PoolReport.open_id = openId;
						
						String timestamp = json.getString("timestamp");
						String userType = json.getString("userType");
						
						loginInfo.setTimestamp(timestamp);
						loginInfo.setServerSign(serverSign);
						loginInfo.setOther(other);
						loginInfo.setOpenId(openId);
						
						loginInfo.setUserType(userType);
						
						if(poolLoginListener != null)
							poolLoginListener.onLoginSuccess(loginInfo);
						PoolReport.reportEventWithEventType("loginCheckSuccess");
					}else{
						if(poolLoginListener != null)
							poolLoginListener.onLoginFailed("loginCheckFailed|" + loginInfo.getMsg());
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					if(poolLoginListener != null)
						poolLoginListener.onLoginFailed("loginCheckFailed|" + e.toString());
				}finally{
					PoolSdkDialog.dismissLoadingDialog();
				}
			}
		}).start();
	}

}
