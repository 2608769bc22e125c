/*
 * Adds a supportOperatingRate value to the encoder item; it starts at -1 until set.
 */
package com.kwai.video.devicepersona.benchmark;

import com.google.gson.annotations.SerializedName;

public class BenchmarkOperatingRateEncoderItem extends BenchmarkEncoderItem{
    @SerializedName("supportOperatingRate")
    public int supportOperatingRate = -1;
}
