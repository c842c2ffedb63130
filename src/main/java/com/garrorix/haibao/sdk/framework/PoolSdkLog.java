/*
 * Thin wrapper over android.util.Log with the tag PoolSDK. Every call is dropped unless
 * setIsShowLog(true) has been called, since isShowLog starts false.
 */
package com.garrorix.haibao.sdk.framework;

import android.util.Log;

public class PoolSdkLog {

	private static String LOG_TAG = "PoolSDK";
	private static boolean isShowLog = false;
	
	public static void logInfo(String msg){
		if (isShowLog) Log.i(LOG_TAG, msg);
	}
	
	public static void logError(String msg){
		if (isShowLog) Log.e(LOG_TAG, msg);	
	}
	
	public static void logError(String msg,Throwable e){
		if (isShowLog) Log.e(LOG_TAG, msg,e);
	}
	
	public static void setIsShowLog(boolean isShow){
		isShowLog =isShow;
	}
	
}
