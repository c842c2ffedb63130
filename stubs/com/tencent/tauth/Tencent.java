// Stand-in for the Tencent open SDK's QQ share (not served by any registry; no QQ app here): every share
// answers the listener's onError: the QQ app is not installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Tencent {
    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.i("Tencent", "shareToQQ (stand-in) appId=" + mAppId + ", " + params);
        listener.onError(new UiError(-1, "未安装手机QQ", null));
    }
}
