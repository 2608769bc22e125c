package com.kwai.video.devicepersona.hardware;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/** The "hardwareConfigs" section of the device persona config: decoder, encoder and NPU settings as raw JSON. */
public class HardwareConfigs {
    @SerializedName("decoder")
    public JsonObject decoder;

    @SerializedName("encoder")
    public JsonObject encoder;

    @SerializedName("npu")
    public JsonObject npu;
}
