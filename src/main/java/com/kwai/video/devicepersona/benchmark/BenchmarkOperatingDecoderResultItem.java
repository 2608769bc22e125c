/*
 * Extends the V2 decoder result item with operating-rate data: a support flag that starts at -1,
 * plus multi-decoder speed and maximum and system pixels-per-second figures that start at 0.
 */
package com.kwai.video.devicepersona.benchmark;

import com.google.gson.annotations.SerializedName;

public class BenchmarkOperatingDecoderResultItem extends BenchmarkDecoderResultItemV2{
    @SerializedName("supportOperatingRate")
    public int supportOperatingRate = -1;
    @SerializedName("multiDecoderSpeed")
    public double multiDecoderSpeed = 0;
    @SerializedName("maxPixelsPerSeconds")
    public long maxPixelsPerSeconds = 0;
    @SerializedName("systemPixelsPerSeconds")
    public long systemPixelsPerSeconds = 0;
}
