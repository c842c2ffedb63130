// Stand-in for Tencent YSDK sign-in and billing (not served by any registry; no QQ/WeChat app here): sign-in
// notifications.
package com.tencent.ysdk.module.user;

public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);

    void OnRelationNotify(UserRelationRet ret);

    void OnWakeupNotify(WakeupRet ret);
}
