// Small working replacement for NoHttp's DownloadRequest (not served by any registry): a URL and the file
// fileFolder/filename its body is written to; deleteOld removes an existing file first.
package com.yanzhenjie.nohttp.download;

import java.io.File;

public class DownloadRequest {
    final String mUrl;
    final File mFile;
    final boolean mDeleteOld;

    /** Made by NoHttp.createDownloadRequest. */
    public DownloadRequest(String url, String fileFolder, String filename, boolean deleteOld) {
        mUrl = url;
        mFile = new File(fileFolder, filename);
        mDeleteOld = deleteOld;
    }
}
