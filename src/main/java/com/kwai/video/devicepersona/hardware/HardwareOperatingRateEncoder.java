/*
 * Gson-mapped set of hardware encoder results that include operating-rate support, one item per
 * codec and resolution key, such as avc1280 or hevc3840.
 */
package com.kwai.video.devicepersona.hardware;

import com.google.gson.annotations.SerializedName;

public class HardwareOperatingRateEncoder {
    /**
     * Keeps its default of 1 when the JSON has no autoTestEncodeVersion key, while each of the
     * eight items stays null when its key is missing.
     */
    @SerializedName("autoTestEncodeVersion")
    public int autoTestEncodeVersion = 1;
    @SerializedName("avc960") public HardwareOperatingRateEncoderItem avc960;
    @SerializedName("avc1280") public HardwareOperatingRateEncoderItem avc1280;
    @SerializedName("avc1920") public HardwareOperatingRateEncoderItem avc1920;
    @SerializedName("avc3840") public HardwareOperatingRateEncoderItem avc3840;
    @SerializedName("hevc960") public HardwareOperatingRateEncoderItem hevc960;
    @SerializedName("hevc1280") public HardwareOperatingRateEncoderItem hevc1280;
    @SerializedName("hevc1920") public HardwareOperatingRateEncoderItem hevc1920;
    @SerializedName("hevc3840") public HardwareOperatingRateEncoderItem hevc3840;
}
