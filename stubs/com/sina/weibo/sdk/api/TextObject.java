// Stand-in for the old Weibo share SDK (not served by any registry; io.github.sinaweibosdk 11.x lacks it): a text part.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
