// Stand-in for the native QR engine's image buffer: one byte per module, 0 = dark, row-major.
package com.kwai.sdk.kbar.qrdetection;

public class kbarImage {
    public int width;
    public int height;
    public byte[] data;

    public kbarImage() {
    }

    public kbarImage(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
