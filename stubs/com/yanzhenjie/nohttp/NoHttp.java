// Small working replacement for NoHttp (not served by any registry): real HTTP through okhttp3, written from the
// calls in NBHTTP (initialize with a Config, a request queue, a download queue and download requests).
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {
    private static Config sConfig;

    public static void initialize(Context context, Config config) {
        sConfig = config;
        config.executor.setTimeouts(config.connectTimeout, config.readTimeout);
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(sConfig.executor, threadPoolSize);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue(sConfig.executor);
    }

    /** range (resume a partial file) is accepted and not used: the whole body is written each time. */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String filename, boolean range,
            boolean deleteOld) {
        return new DownloadRequest(url, fileFolder, filename, deleteOld);
    }

    public static class Config {
        OkHttpNetworkExecutor executor;
        int connectTimeout;
        int readTimeout;

        public Config setNetworkExecutor(OkHttpNetworkExecutor executor) {
            this.executor = executor;
            return this;
        }

        /** In milliseconds. */
        public Config setConnectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        /** In milliseconds. */
        public Config setReadTimeout(int timeout) {
            this.readTimeout = timeout;
            return this;
        }
    }
}
