// Small working replacement for NoHttp's DownloadQueue (not served by any registry): downloads on a worker thread,
// writes the body to the request's file and tells the listener on the main thread.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okio.BufferedSink;
import okio.Okio;

public class DownloadQueue {
    private final OkHttpNetworkExecutor mExecutor;
    private final ExecutorService mThread;

    /** Made by NoHttp.newDownloadQueue. */
    public DownloadQueue(OkHttpNetworkExecutor executor) {
        mExecutor = executor;
        mThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp-download");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (request.mDeleteOld) {
                        request.mFile.delete();
                    }
                    request.mFile.getParentFile().mkdirs();
                    try (okhttp3.Response httpResponse = mExecutor.execute(new okhttp3.Request.Builder().url(request.mUrl).build())) {
                        if (!httpResponse.isSuccessful()) {
                            throw new IOException("HTTP " + httpResponse.code());
                        }
                        try (BufferedSink sink = Okio.buffer(Okio.sink(request.mFile))) {
                            sink.writeAll(httpResponse.body().source());
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(what, request.mFile.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadError(what, e);
                        }
                    });
                }
            }
        });
    }
}
