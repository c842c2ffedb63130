// Stand-in for Tencent YSDK sign-in and billing (not served by any registry; no QQ/WeChat app here): the answer
// of a recharge.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
