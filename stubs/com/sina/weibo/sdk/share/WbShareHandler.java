// Stand-in for the old Weibo share SDK (not served by any registry; io.github.sinaweibosdk 11.x lacks it): there is no
// Weibo app here to hand the message to, so it is only logged.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.i("WbShareHandler", "shareMessage (stand-in): text=" + (message.textObject == null ? null : message.textObject.text)
                + ", image=" + (message.imageObject != null) + ", webpage="
                + (message.mediaObject == null ? null : message.mediaObject.title + " " + message.mediaObject.actionUrl));
    }
}
