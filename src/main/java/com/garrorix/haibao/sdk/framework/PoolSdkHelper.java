/*
 * Static facade through which a game drives the channel SDK. init stores the activity and the
 * channel proxy in static fields, and the other methods forward to that proxy, many of them
 * posting to the UI thread first. Lifecycle methods check the proxy for null and do nothing before
 * init or after onDestroy, while login, pay and the other feature calls assume init has run. The
 * times field links init to the first login so the startup delay can be reported. The
 * configuration getters read the values PoolSdkConfig loaded during init.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.garrorix.haibao.sdk.PoolProxyChannel;

public class PoolSdkHelper {

	/** 是否开启调试，默认false */
	protected static boolean isDebug = false;
	/** 是否初始化 */
	public static boolean hasInit = false;
	/** 运行环境 */
	static Activity context;
	/** 游戏接入代理 */
	static PoolProxy gameProxy;
	/**
	 * Not read or written anywhere in the SDK.
	 */
	static boolean isActive = true;
	/**
	 * Holds the init start time in milliseconds. The next login turns it into the elapsed time and
	 * then resets it to 0, so 0 means no pending measurement.
	 */
	private static long times = 0;

	
	
	/**
	 * 初始化SDK
	 * @param context
	 */
	@Deprecated
	private static void init(Activity context){
		//判断是横屏还是竖屏
		Configuration mConfiguration = PoolSdkHelper.context.getResources().getConfiguration(); //获取设置的配置信息
		// Reads the stored context field, not the parameter, so the public init must assign
		// context, and the gameProxy used below, before calling this. Orientations other than
		// landscape or portrait leave PoolUtils.isLandscape unchanged.
		int ori = mConfiguration.orientation;
		if (ori == Configuration.ORIENTATION_LANDSCAPE ) {
			PoolUtils.isLandscape = true;
		} else if (ori == Configuration.ORIENTATION_PORTRAIT ) {
			PoolUtils.isLandscape = false;
		}
		
		// Runs before getChannelParams and onCreate, so the configuration map is already filled
		// when the proxy is called.
		PoolSdkConfig.readPoolSdkConfigData(PoolSdkHelper.context);
		
		//加载渠道参数
		gameProxy.getChannelParams();
		
	    //上报sdk加载
		PoolReport.reportEventWithEventType("SDKinit");
		gameProxy.onCreate(PoolSdkHelper.context);
	}
	
	
	/**
	 * 初始化
	 * @param activity
	 * @param callBackListener
	 */
	public static void init(final Activity activity, final PoolSDKCallBackListener callBackListener){
				
		// Start of the interval that the first login reports. hasInit is cleared so the splash
		// callback can report success unless something sets it to true before the splash finishes.
		times = System.currentTimeMillis();
		PoolSdkLog.logError("1_times:"+times);
		hasInit = false;
		
		context  = activity;
		// The proxy and its listener must be set before the private init below, because that init
		// calls methods on gameProxy.
		gameProxy = PoolProxyChannel.getInstance();
		//创建和顯示SplashView
		PoolSplashView splashView = new PoolSplashView();
		gameProxy.setPoolSDKCallBackListener(callBackListener);
		
		//初始化上报
		PoolReport.init(activity);
		
		//初始化LoginCheck
		PoolLoginChecker.init(activity);

		//初始化SDK
		PoolSdkHelper.init(activity);
		
		//激活量
		if(PoolReport.isFirstStart(activity)){
			PoolReport.reportOpen();
		}
		
		//打开闪屏
		splashView.showSplashView(activity, new PoolSplashListener(){
			@Override
			public void onFinish() {
				// hasInit is set when the channel has already reported its init (a failure), so
				// success is not reported after it.
				if(hasInit == false){
					if(callBackListener!=null){
						// A null listener simply receives no success notice.
						callBackListener.poolSdkCallBack(PoolSDKCode.POOLSDK_INIT_SUCCESS, PoolSDKCode.$初始化成功$);
					}
				}
			}
		});
	}

	/**
	 * 开始准备显示游戏界面时调用
	 */
	public static void onStart() {
		// Like the other lifecycle forwards, this is a no-op while gameProxy is null, that is,
		// before init or after onDestroy.
		if(gameProxy!=null)
			gameProxy.onStart(context);
	}

	/**
	 * 游戏界面不可见时调用
	 */
	public static void onStop() {
		if(gameProxy!=null)
			gameProxy.onStop(context);
	}

	/**
	 * 游戏销毁时调用
	 */
	public static void onDestroy() {
		if (gameProxy != null) {
			gameProxy.onDestroy(context);
			
			// Clearing both fields turns the null-checked forwards into no-ops afterwards; a later
			// init sets them again.
			context = null;
			gameProxy = null;
		}
	}

	/**
	 * 游戏获得焦点时调用
	 */
	public static void onResume() {
		if(gameProxy!=null)
			gameProxy.onResume(context);
	}

	/**
	 * 游戏失去焦点时调用
	 */
	public static void onPause() {
		if(gameProxy!=null)
			gameProxy.onPause(context);
	}

	/**
	 * 游戏重新启动时调用
	 */
	public static void onRestart() {
		if(gameProxy!=null)
			gameProxy.onRestart(context);
	}

	/**
	 * 游戏新的Intent消息
	 * @param intent
	 */
	public static void onNewIntent(Intent intent) {
		if(gameProxy!=null)
			gameProxy.onNewIntent(context, intent);
	}

	/**
	 * 游戏onActivityResult事件
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(gameProxy!=null)
			gameProxy.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Android M版本权限回调
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		if(gameProxy!=null)
			gameProxy.onRequestPermissionsResult(requestCode,permissions,grantResults);
	}
	
	/**
	 * 游戏改变界面状态时调用
	 * @param newConfig
	 */
	public static void onConfigurationChanged(Configuration newConfig) {
		if(gameProxy!=null)
			gameProxy.onConfigurationChanged(newConfig);
	}

	/**
	 * 游戏保存数据到Bundle
	 * @param outState
	 */
	public static void onSaveInstanceState(Bundle outState) {
		if(gameProxy!=null)
			gameProxy.onSaveInstanceState(outState);
	}

	/**
	 * 游戏从bundle获取数据
	 * @param savedInstanceState
	 */
	public static void onRestoreInstanceState(Bundle savedInstanceState) {
		if(gameProxy!=null)
			gameProxy.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 游戏界面焦点改变时调用
	 * @param hasFocus
	 */
	public static void onWindowFocusChanged(boolean hasFocus) {
		if(gameProxy!=null)
			gameProxy.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 游戏界面状态改变时调用
	 * @param params
	 */
	public static void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		if(gameProxy!=null)
			gameProxy.onWindowAttributesChanged(params);

	}

	/**
	 * 登陆渠道
	 * @param poolLoginListener 回调接口
	 */
	public static void login(final String paramCustom,final PoolLoginListener poolLoginListener) {
		//激活量
		if(PoolReport.isFirstLogin(context)){
			PoolReport.reportOpen();
		}
		
		// Example: init at 1,000,000 ms and a first login at 1,004,500 ms reports 4500. Later
		// logins report -1 because times is reset to 0 below.
		if(times != 0){
			times = System.currentTimeMillis() - times;
			PoolSdkLog.logError("2_times:"+times);
			PoolReport.reportOpenSDK(times);
		}else{
			PoolReport.reportOpenSDK(-1);
		}
		times = 0;
		PoolReport.reportEventWithEventType("openSDKLogin");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PoolSdkLog.logInfo("[接收登录自定义参数]:" + paramCustom);

				// Wraps the game's listener so that login failures are also reported. The game is
				// told first, then the message is sent as an event, prefixed with SDKLoginFailed|
				// when it has no pipe: timeout becomes SDKLoginFailed|timeout, while net|timeout
				// is sent as is.
				PoolLoginListener wrapListener = new PoolLoginListener() {
					@Override
					public void onLoginSuccess(PoolLoginInfo poolLoginInfo) {
						poolLoginListener.onLoginSuccess(poolLoginInfo);

					}

					@Override
					public void onLoginFailed(String s) {
						poolLoginListener.onLoginFailed(s);
						if (!s.contains("|")) {
							s = "SDKLoginFailed|" + s;
						}
						PoolReport.reportEventWithEventType(s);
					}
				};
				// The listener is installed before login starts so that any callback from the
				// channel reaches the wrapper; pay and the other calls below follow the same
				// order.
				gameProxy.setLoginListener(wrapListener);
				gameProxy.login(context, paramCustom);
			}
		});

	}


	/**
	 * 游戏充值
	 * @param poolPayInfo 充值信息
	 * @param poolPayListener 回调接口
	 */
	public static void pay(final PoolPayInfo poolPayInfo,final PoolPayListener poolPayListener) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gameProxy.setPayListener(poolPayListener);
				gameProxy.pay(context, poolPayInfo);
			}
		});
	}

	/**
	 * 检测是否有渠道中心
	 * @return true=有 false=没有
	 */
	public static boolean hasChannelCenter() {
		// Runs on the calling thread, unlike the UI-thread wrappers, and needs init to have run.
		return gameProxy.hasChannelCenter(context);
	}

	/**
	 * 检测是否输入金额
	 * @return true=有 false=没有
	 */
	public static boolean enterAmount() {
		return gameProxy.enterAmout();
	}

	/**
	 * 打开渠道中心
	 */
	public static void openChannelCenter() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PoolSdkLog.logInfo("打开渠道中心");
				gameProxy.openChannelCenter(context);
			}
		});
	}
	
	/**
	 * 打开论坛
	 */
	public static void openForum() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PoolSdkLog.logInfo("打开论坛");
				gameProxy.openForum(context);
			}
		});
	}

	/**
	 * 设置渠道登出回调
	 * @param poolLogoutListener 回调接口
	 */
	public static void setLogoutCallback(final PoolLogoutListener poolLogoutListener) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only the change is posted, so the listener is in place once the UI thread runs
				// this runnable, not when setLogoutCallback returns.
				gameProxy.setLogoutListener(poolLogoutListener);
			}
		});
	}

	/**
	 * 获取渠道登出回调
	 * @return 回调接口
	 */
	public static PoolLogoutListener getLogoutListener() {
		return gameProxy.logoutListener;
	}

	/**
	 * 获取初始化回调
	 * @return 回调接口
	 */
	public static PoolSDKCallBackListener getInitListener() {
		return gameProxy.callBackListener;
	}

	/**
	 * 向平台发送角色数据
	 * @param poolRoleInfo 角色信息
	 * @param poolRoleListener 回调接口
	 */
	public static void submitRoleData(final PoolRoleInfo poolRoleInfo,final PoolRoleListener poolRoleListener) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gameProxy.setRoleDataListener(poolRoleListener);
				gameProxy.submitRoleData(context, poolRoleInfo);
				
				String callType = poolRoleInfo.getCallType();
				// Only callType 1 is also reported. The role level must be a decimal string here,
				// since Integer.valueOf otherwise throws on the UI thread.
				if (callType.equals("1")) {
					PoolReport.reportEnterGame(
							poolRoleInfo.getRoleID(),
							poolRoleInfo.getRoleName(),
							Integer.valueOf(poolRoleInfo.getRoleLevel()),
							poolRoleInfo.getServerID(),
							poolRoleInfo.getServerName());
				} else if (callType.equals("2")) {
					//暂无接口
				} else if (callType.equals("3")) {
					//暂无接口
				}
			}
		});
	}

	/**
	 * 扩展接口
	 * @param poolExpansionListener 回调接口
	 */
	public static void expansionInterface(final String paramCustom,final PoolExpansionListener poolExpansionListener) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PoolSdkLog.logInfo("[接收扩展接口参数]:" + paramCustom);
				
				gameProxy.setExpansionListener(poolExpansionListener);
				gameProxy.expansionInterface(context, paramCustom);
			}
		});
	}

	/**
	 * 渠道注销接口
	 * @return
	 */
	public static boolean hasLogout() {
		// The only feature query that tolerates a missing proxy: it logs the problem and answers
		// false before init.
		boolean hasLogout = false;
		if (gameProxy != null) {
			hasLogout = gameProxy.hasLogout();
		} else {
			PoolSdkLog.logError("sdk not init");
		}
		return hasLogout;
	}

	/**
	 * 渠道注销接口
	 * @param paramActivity
	 */
	public static void logout(final Activity paramActivity) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Uses the activity passed in, not the stored context.
				gameProxy.logout(paramActivity);
			}
		});
	}

	/**
	 * 渠道SwitchAccount接口
	 * @return
	 */
	public static boolean hasSwitchAccount() {
		return gameProxy.hasSwitchAccount();
	}
	/**
	 * 渠道SwitchAccount接口
	 * @param paramActivity
	 */
	public static void switchAccount(final Activity paramActivity) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gameProxy.switchAccount(paramActivity);
			}
		});

	}
	
	
	
	/**
	 * 渠道退出游戏
	 * @return
	 */
	public static boolean hasExitDialog() {
		return gameProxy.hasExitDialog();
	}

	/**
	 * 渠道退出游戏
	 * @param exitDialogListener 回调接口
	 */
	public static void showExitDialog(final PoolExitDialogListener exitDialogListener) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gameProxy.setExitDialogListener(exitDialogListener);
				gameProxy.showExitDialog(context);
			}
		});
	}

	/**
	 * 渠道退出游戏
	 * @param poolExitListener 回调接口
	 */
	public static void exitGame(final PoolExitListener poolExitListener) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gameProxy.setExitListener(poolExitListener);
				gameProxy.exitGame(context);
			}
		});
	}
	/**
	 * 上报聊天
	 *
	 */
	public static void reportChat(final String content,final String reciveUserId, final String reciveUserName,final String reciveRoleName,final int reciveRoleLevel,final String reciveRoleServerId, final String reciveServerName){
		// Goes straight to reporting on the calling thread, without the channel proxy.
		PoolReport.reportChat(content,
						reciveUserId,
						reciveUserName,
						reciveRoleName,
						reciveRoleLevel,
						reciveRoleServerId,
						reciveServerName);
	}
	/**
	 * 分享
	 * @param jsonString
	 */
	public static void openShareSDK(final String jsonString,final int function_id) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PoolSdkShare.openShareSDK(context,jsonString,function_id);
			}
		});
	}
	/**
	 * 获取游戏渠道ID
	 * @return
	 */
	public static String getGameChannelId(){
		// Like the getters below, returns an empty string when the key was not in the
		// configuration.
		return PoolSdkConfig.getConfigByKey("gamechannelid");
	}
	
	/**
	 * 获取渠道参数1
	 **/
	public  static String  getChannelParameter1() {
		// Set from the market string split on carets during init, overriding any XML attribute of
		// the same name.
		return PoolSdkConfig.getConfigByKey("channelparameter1");
	}
	
	/**
	 * 获取渠道参数2
	 **/
	public static String  getChannelParameter2() {
		return PoolSdkConfig.getConfigByKey("channelparameter2");
	}
	
	/**
	 * 获取自定义数据
	 * @return
	 */
	public static String getCustomValue(){
		return PoolSdkConfig.getConfigByKey("custom");
	}
	
	/**
	 * 获取用户类型
	 * @return
	 */
	public static String getUserType(){
		return PoolSdkConfig.getConfigByKey("usertype");
	}
	
	public static String getAndroidManifestMeta(String meta){
		// Reads manifest meta-data through the stored context, so it needs init first; the two
		// methods below take their own activity instead.
		return PoolUtils.getManifestMeta(context, meta);
	}
	
	/**
	 * 获取AndroidManifest.xml渠道ID
	 * @param context
	 * @return
	 */
	public static String getGameChannelIdFromManifest(Activity context){
		return PoolUtils.getManifestMeta(context, "POOLSDK_CHANNEL_ID");
	}
	
	/**
	 * 获取AndroidManifest.xml自定义参数
	 * @param context
	 * @return
	 */
	public static String getCustomValueFromManifest(Activity context){
		return PoolUtils.getManifestMeta(context, "POOLSDK_CUSTOM_ID");
	}
}
