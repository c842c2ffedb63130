// Stand-in for Tencent YSDK sign-in and billing (not served by any registry; no QQ/WeChat app here): the login
// platforms and their int values.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None(0), QQ(1), WX(2);

    private final int mValue;

    ePlatform(int value) {
        mValue = value;
    }

    public int val() {
        return mValue;
    }
}
