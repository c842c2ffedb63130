// Small working replacement for NoHttp's DownloadListener (not served by any registry): the two outcomes of a
// download, told on the main thread.
package com.yanzhenjie.nohttp.download;

public interface DownloadListener {
    void onFinish(int what, String filePath);

    /** A network failure, an HTTP status other than 2xx, or a file that could not be written. */
    void onDownloadError(int what, Exception exception);
}
