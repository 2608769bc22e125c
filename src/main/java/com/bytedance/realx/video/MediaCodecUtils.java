package com.bytedance.realx.video;

import android.media.MediaCodecInfo;

/** Checks of a MediaCodec's types and colour formats. */
public final class MediaCodecUtils {

    /** Colour formats a hardware encoder may take input in, in order of preference. */
    public static final int[] ENCODER_COLOR_FORMATS = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface};

    /** Colour formats a hardware decoder may put out, in order of preference. */
    public static final int[] DECODER_COLOR_FORMATS = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible};

    private MediaCodecUtils() {
    }

    /** Whether the codec lists the standard's MIME type among its types. */
    public static boolean codecSupportsType(MediaCodecInfo info, RXVideoCodecStandard type) {
        for (String mime : info.getSupportedTypes()) {
            if (type.mimeType().equalsIgnoreCase(mime)) {
                return true;
            }
        }
        return false;
    }

    /** The first of the wanted formats that the codec offers, or null when it offers none. */
    public static Integer selectColorFormat(int[] wanted, MediaCodecInfo.CodecCapabilities capabilities) {
        for (int format : wanted) {
            for (int offered : capabilities.colorFormats) {
                if (offered == format) {
                    return format;
                }
            }
        }
        return null;
    }
}
