package com.kwai.video.devicepersona.strategy;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/** The "deviceStrategyConfigs" section of the device persona config: per-scene strategies as raw JSON. */
public class DeviceStrategyConfigs {
    @SerializedName("strategies")
    public JsonObject strategies;
}
