/*
 * Shows the given data text in a tips dialog titled 分享 on the given activity.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;

public class PoolSdkShare {

	public static void openShareSDK(Activity context, String data,int function_id){
		PoolSdkDialog.showTips(context, "分享",data);
	}
}
