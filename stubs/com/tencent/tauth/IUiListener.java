// Stand-in for the Tencent open SDK's QQ share (not served by any registry; no QQ app here): the answer of
// a share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
