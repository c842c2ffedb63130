// Small working replacement for NoHttp's Logger (not served by any registry): logs to android.util.Log when debug is on.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    private static boolean sDebug = false;
    private static String sTag = "NoHttp";

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static void i(String msg) {
        if (sDebug) {
            Log.i(sTag, msg);
        }
    }
}
