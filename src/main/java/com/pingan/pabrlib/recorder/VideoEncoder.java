/*
 * Wraps an H.264 (AVC) MediaCodec encoder for VideoRecorder. init creates the encoder by MIME
 * type, picks the semi-planar YUV 4:2:0 colour format and allocates the BufferInfo; configure,
 * start, input, output and release drive it afterwards. Encoded output goes to a Muxer set through
 * setMuxer, and two helpers read the colour formats a codec offers.
 */
package com.pingan.pabrlib.recorder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VideoEncoder {

    public static final String TAG = "Encoder";
    /** 硬件录制编码器 */
    public MediaCodec mMediaCodec;
    public MediaCodec.BufferInfo mBufferInfo;
    public MediaFormat mMediaFormat;
    public final String  MIME_TYPE  = MediaFormat.MIMETYPE_VIDEO_AVC;
    public long BUFFER_TIMEOUT = 0;
    public int format = 0;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    public Muxer  muxer;

    /**
     * Receives one encoded chunk with its BufferInfo and the codec's output buffer, and returns a
     * boolean result.
     */
    public static interface Muxer {
        boolean mux(byte[] out, MediaCodec.BufferInfo info, ByteBuffer outputBuffer);
    }

    /**
     * Result codes, apparently for output; TRY_AGAIN_LATER is the only negative one.
     */
    public static final int BUFFER_OK = 0;
    public static final int BUFFER_TOO_SMALL = 1;
    public static final int OUTPUT_BUFFERS = 2;
    public static final int OUTPUT_FORMAT = 3;
    public static final int TRY_AGAIN_LATER = -1;

    public native void setMuxer(Muxer mux);
    public native void flush();
    public native void configure(int width, int height, int frameRate, int bitratePreKey);
    public native int output(byte[] out, int[] type, long[] size);
    public native int input(byte[] data, int format, long timestamp, boolean isSync);

    /**
     * 获取硬件支持的颜色格式
     */
    public final List<Integer> getSupportedColorFormat(MediaCodecInfo.CodecCapabilities capabilities) {
        // Copies every offered colour format into a boxed list, in the codec's order; an empty
        // array gives an empty list.
        List<Integer> list = new ArrayList<>();
        for (int colorFormat : capabilities.colorFormats) {
            list.add(colorFormat);
        }

        return list;
    }

    public final boolean isColorFormatSupported(int colorFormat, MediaCodecInfo.CodecCapabilities caps) {
        // Linear scan; returns false when the codec lists no formats.
        for (int c : caps.colorFormats) {
            if (c == colorFormat) {
                return true;
            }
        }
        return false;
    }

    public void init() throws IOException {
        // MediaCodec.createEncoderByType throws IOException when no AVC encoder exists; it reaches
        // the caller, which VideoRecorder.startRecord catches.
        mMediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        format = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;

        mBufferInfo = new MediaCodec.BufferInfo();
    }

    public native int getFormat();

    public native void start();

    public native void release();
}
