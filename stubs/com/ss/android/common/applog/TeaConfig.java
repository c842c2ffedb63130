// Stand-in for the Toutiao statistics SDK (not served by any registry): logs what it is given (android.util.Log).
// The settings TeaAgent.init logs.
package com.ss.android.common.applog;

public class TeaConfig {
    String appName;
    String channel;
    int aid;
}
