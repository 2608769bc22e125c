// Stand-in for the native QR engine's decode result: the decoded text and its bounding rect.
package com.kwai.sdk.kbar.qrdetection;

public class DecodeRet {
    private final String url;
    private final int[] rect;

    public DecodeRet(String url, int[] rect) {
        this.url = url;
        this.rect = rect;
    }

    public String getUrl() {
        return url;
    }

    public int[] getRect() {
        return rect;
    }
}
