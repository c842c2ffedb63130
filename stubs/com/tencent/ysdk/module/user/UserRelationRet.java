// Stand-in for Tencent YSDK sign-in and billing (not served by any registry; no QQ/WeChat app here): a relation
// notification (never sent here).
package com.tencent.ysdk.module.user;

public class UserRelationRet {
    public int flag;
}
