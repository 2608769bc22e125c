// Stand-in for the native QR engine's listener payload: one decode's results with its frame.
package com.kwai.sdk.kbar.qrdetection;

public class a_2 {
    public final DecodeRet[] results;
    public final byte[] image;
    public final int width;
    public final int height;
    public final int[] rect;

    public a_2(DecodeRet[] results, byte[] image, int width, int height, int[] rect) {
        this.results = results;
        this.image = image;
        this.width = width;
        this.height = height;
        this.rect = rect;
    }
}
