// Stand-in for Tencent X5 (QbSdk; not served by any registry): its core is not here, so initX5Environment answers
// onViewInitFinished(false) at once and the system WebView is used.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onViewInitFinished(boolean loaded);

        void onCoreInitFinished();
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onViewInitFinished(false);
    }
}
