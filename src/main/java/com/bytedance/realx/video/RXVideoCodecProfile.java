package com.bytedance.realx.video;

/** A profile within a video coding standard. */
public enum RXVideoCodecProfile {
    ProfileBaseline,
    ProfileHigh,
    ByteVC1ProfileMain,
    VP8ProfileMain
}
