// Small working replacement for NoHttp's OnResponseListener (not served by any registry): every callback comes on the
// main thread. onSucceed gets any HTTP status; onFailed means the call failed (Response.getException()).
package com.yanzhenjie.nohttp.rest;

public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
