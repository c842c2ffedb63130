// Stand-in for the old Weibo share SDK (not served by any registry; io.github.sinaweibosdk 11.x lacks it): a message of
// text, image and web page parts.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
