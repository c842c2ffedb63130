// Stand-in for Tencent YSDK sign-in and billing (not served by any registry; no QQ/WeChat app here): a recharge
// result: paid when ret == 0 and payState == 0; flag 3100 means the login has expired.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int payState;
    public int flag;
}
