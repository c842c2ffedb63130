// Small working replacement for NoHttp's Response (not served by any registry): the HTTP status and the parsed body,
// or the exception of a call that failed on the network.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final int mResponseCode;
    private final T mResult;
    private final Exception mException;

    Response(int responseCode, T result, Exception exception) {
        mResponseCode = responseCode;
        mResult = result;
        mException = exception;
    }

    public int responseCode() {
        return mResponseCode;
    }

    public T get() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }
}
