// Stand-in for the Toutiao statistics SDK (not served by any registry): logs what it is given (android.util.Log).
// Builds the TeaConfig given to TeaAgent.init.
package com.ss.android.common.applog;

import android.content.Context;

public class TeaConfigBuilder {
    private final TeaConfig mConfig = new TeaConfig();

    public static TeaConfigBuilder create(Context context) {
        return new TeaConfigBuilder();
    }

    public TeaConfigBuilder setAppName(String appName) {
        mConfig.appName = appName;
        return this;
    }

    public TeaConfigBuilder setChannel(String channel) {
        mConfig.channel = channel;
        return this;
    }

    public TeaConfigBuilder setAid(int aid) {
        mConfig.aid = aid;
        return this;
    }

    public TeaConfig createTeaConfig() {
        return mConfig;
    }
}
