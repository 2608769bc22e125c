package com.kwai.video.devicepersona.hardware;

/** The hardware decoder entry of one codec ("avc", "hevc") in the hardware JSON (HardwareDecoder). */
public class HardwareDecoderItem {
}
