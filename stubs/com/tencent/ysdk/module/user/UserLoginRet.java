// Stand-in for Tencent YSDK sign-in and billing (not served by any registry; no QQ/WeChat app here): a login
// result: flag 0 = logged in, platform = ePlatform.val().
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
    public int platform;
    public String open_id;
    public String pf;
    public String pf_key;
    private String mAccessToken;
    private String mPayToken;

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getPayToken() {
        return mPayToken;
    }

    public void setPayToken(String payToken) {
        mPayToken = payToken;
    }
}
