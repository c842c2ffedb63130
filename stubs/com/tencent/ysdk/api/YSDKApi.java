// Stand-in for Tencent YSDK sign-in and billing (not served by any registry; no QQ/WeChat app here): login answers
// that the QQ app (1004) or the WeChat app (2000) is not installed and recharge answers unpaid, unless a test set the
// next result with setStandInLoginResult / setStandInPayResult. Answers come on the main thread. The lifecycle calls
// are accepted and do nothing.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    private static UserListener sUserListener;
    private static UserLoginRet sNextLoginResult;
    private static PayRet sNextPayResult;

    /** For tests: the answer of the next login (or auto login); used once. */
    public static void setStandInLoginResult(UserLoginRet ret) {
        sNextLoginResult = ret;
    }

    /** For tests: the answer of the next recharge; used once. */
    public static void setStandInPayResult(PayRet ret) {
        sNextPayResult = ret;
    }

    public static void setUserListener(UserListener listener) {
        sUserListener = listener;
    }

    public static void login(ePlatform platform) {
        UserLoginRet ret = sNextLoginResult;
        sNextLoginResult = null;
        if (ret == null) {
            ret = new UserLoginRet();
            ret.flag = platform == ePlatform.QQ ? 1004 : 2000;
            ret.platform = platform.val();
        }
        final UserLoginRet result = ret;
        final UserListener listener = sUserListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnLoginNotify(result);
            }
        });
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
            String ysdkExt, final PayListener listener) {
        PayRet ret = sNextPayResult;
        sNextPayResult = null;
        if (ret == null) {
            ret = new PayRet();
            ret.ret = 0;
            ret.payState = 1; // not paid
        }
        final PayRet result = ret;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.OnPayNotify(result);
            }
        });
    }

    public static void setBuglyListener(BuglyListener listener) {
    }

    public static void logout() {
    }

    public static void onCreate(Activity activity) {
    }

    public static void handleIntent(Intent intent) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
