// Small working replacement for NoHttp's OkHttpNetworkExecutor (not served by any registry): hands each call on to an
// OkHttpClient built with the Config's connect/read timeouts (NoHttp.initialize sets them).
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpNetworkExecutor {
    private OkHttpClient mClient;

    void setTimeouts(int connectTimeout, int readTimeout) {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /** Runs the call on the calling thread (the queues' worker threads); the caller closes the response. */
    public Response execute(Request request) throws IOException {
        return mClient.newCall(request).execute();
    }
}
