// Weibo SDK (outside code): one Weibo share message; any of its parts may be left unset.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
