// Stand-in for Tencent YSDK sign-in and billing (not served by any registry; no QQ/WeChat app here): crash report
// extras (never asked for here).
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    byte[] OnCrashExtDataNotify();

    String OnCrashExtMessageNotify();
}
