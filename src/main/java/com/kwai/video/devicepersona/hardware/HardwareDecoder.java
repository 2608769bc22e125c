/*
 * Gson-mapped record of hardware decoder results, one item per codec under the keys avc and hevc,
 * plus a test version and a whitelist flag.
 */
package com.kwai.video.devicepersona.hardware;

import com.google.gson.annotations.SerializedName;

public class HardwareDecoder {
    @SerializedName("avc") public HardwareDecoderItem avcDecoder;
    @SerializedName("hevc") public HardwareDecoderItem hevcDecoder;
    @SerializedName("autoTestDecodeVersion") public int autoTestDecodeVersion = 1;
    @SerializedName("fromWhiteList") public boolean fromWhiteList = false;
}
