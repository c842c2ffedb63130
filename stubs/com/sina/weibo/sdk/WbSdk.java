// Stand-in for the old Weibo share SDK (not served by any registry; io.github.sinaweibosdk 11.x lacks it): isWbInstall
// asks the PackageManager for the Weibo app; install only logs.
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    public static boolean isWbInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void install(Context context, AuthInfo authInfo) {
        Log.i("WbSdk", "install (stand-in): appKey=" + authInfo.appKey);
    }
}
