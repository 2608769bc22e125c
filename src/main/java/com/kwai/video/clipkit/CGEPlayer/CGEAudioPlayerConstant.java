/*
 * Shared player constants: the nanosecond factor, the 0.1 s drift limit used by the playback loop,
 * default format values and the log tag.
 */
package com.kwai.video.clipkit.CGEPlayer;

public class CGEAudioPlayerConstant {
    public final static int DEFAULT_CAPACITY = -1;
    public final static double NanoPerSecond = 1000.0 * 1000.0 * 1000.0;

    public final static long TIME_NEED_SYNC_MAX_DIFF_NANO = (long)(0.1 * NanoPerSecond);
    public static final int DEFAULT_SAMPLE_RATE = 44100;
    public static final int DEFAULT_CHANNEL_COUNT = 2;

    public final static String TAG = "CGEAudioPlayer";
}
