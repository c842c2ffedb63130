// Stand-in for the old Weibo share SDK (not served by any registry; io.github.sinaweibosdk 11.x lacks it): an image part.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
