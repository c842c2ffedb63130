// Stand-in for the Toutiao statistics SDK (not served by any registry): logs what it is given (android.util.Log).
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
    private static final String TAG = "TeaAgent";

    public static void init(TeaConfig config) {
        Log.i(TAG, "init: appName=" + config.appName + ", channel=" + config.channel + ", aid=" + config.aid);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause: " + context);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume: " + context);
    }
}
