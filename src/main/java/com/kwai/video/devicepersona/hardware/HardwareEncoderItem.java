package com.kwai.video.devicepersona.hardware;

/** The hardware encoder entry of one codec and resolution in the hardware JSON. */
public class HardwareEncoderItem {
}
