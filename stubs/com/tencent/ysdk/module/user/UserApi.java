// Stand-in for Tencent YSDK sign-in and billing (not served by any registry; no QQ/WeChat app here): the saved
// login record: none (flag -1) unless a test set one with setStandInLoginRecord; autoLogin logs in again on the
// record's platform (see YSDKApi.login).
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

public class UserApi {
    private static UserApi sInstance;
    private UserLoginRet mLoginRecord;

    public static synchronized UserApi getInstance() {
        if (sInstance == null) {
            sInstance = new UserApi();
        }
        return sInstance;
    }

    private UserApi() {
        mLoginRecord = new UserLoginRet();
        mLoginRecord.flag = -1; // no record
    }

    /** For tests: the record getLoginRecord answers from now on. */
    public void setStandInLoginRecord(UserLoginRet record) {
        mLoginRecord = record;
    }

    public UserLoginRet getLoginRecord() {
        return mLoginRecord;
    }

    public void autoLogin() {
        YSDKApi.login(mLoginRecord.platform == ePlatform.QQ.val() ? ePlatform.QQ : ePlatform.WX);
    }
}
