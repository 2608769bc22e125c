// Weibo SDK (outside code): the image part of a Weibo share message, as a local file path.
package com.sina.weibo.sdk.api;

public class ImageObject {
    public String imagePath;
}
