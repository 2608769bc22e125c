/*
 * Holds the capture and encoding settings for one recording: preview format (NV21 by default),
 * frame size, bitrate, frame rate and the output path.
 */
package com.pingan.pabrlib.recorder;

import android.graphics.ImageFormat;

public class RecordConfig {
    public static final String TAG = "RecordConfig";
    public int previewFormat = ImageFormat.NV21;
    public int size;
    public boolean isPad;
    public int bitrate;
    public int width;
    public int height;
    public int frameRate = 15;
    public String videoUri;

    public RecordConfig(int width, int height, String videoUri, boolean isPad) {
        this.width = width;
        this.height = height;
        // Three bits per pixel per frame, e.g. 640 × 480 gives 921600.
        this.bitrate = width * 3 * height;
        this.videoUri = videoUri;
        this.isPad = isPad;

        // Called last, after width and height are set.
        calculatePreviewBufferSize();
    }

    public final native void calculatePreviewBufferSize();

    public native void convertPreviewData(int format, byte[] src, byte[] dst);
}
