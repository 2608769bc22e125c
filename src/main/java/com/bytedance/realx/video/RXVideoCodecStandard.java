package com.bytedance.realx.video;

/** A video coding standard, with the MIME type MediaCodec knows it by. */
public enum RXVideoCodecStandard {
    H264("video/avc"),
    ByteVC1("video/hevc"),
    VP8("video/x-vnd.on2.vp8");

    private final String mimeType;

    RXVideoCodecStandard(String mimeType) {
        this.mimeType = mimeType;
    }

    public String mimeType() {
        return mimeType;
    }
}
