// Small working replacement for NoHttp's RequestQueue (not served by any registry): runs each call on a worker thread
// and delivers onStart, onSucceed or onFailed, then onFinish, on the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {
    private final OkHttpNetworkExecutor mExecutor;
    private final ExecutorService mThreads;

    /** Made by NoHttp.newRequestQueue. */
    public RequestQueue(OkHttpNetworkExecutor executor, int threadPoolSize) {
        mExecutor = executor;
        mThreads = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp-request");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(what);
            }
        });
        mThreads.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try (okhttp3.Response httpResponse = mExecutor.execute(request.toOkHttpRequest())) {
                    response = new Response<T>(httpResponse.code(), request.parseResponse(httpResponse.body().string()), null);
                } catch (Exception e) {
                    response = new Response<T>(0, null, e);
                }
                final Response<T> result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getException() == null) {
                            listener.onSucceed(what, result);
                        } else {
                            listener.onFailed(what, result);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }
}
