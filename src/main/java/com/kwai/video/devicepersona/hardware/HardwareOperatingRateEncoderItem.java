/*
 * Hardware encoder item extended with an operating-rate support value, which is -1 when absent.
 */
package com.kwai.video.devicepersona.hardware;

import com.google.gson.annotations.SerializedName;

public class HardwareOperatingRateEncoderItem extends HardwareEncoderItem {
    @SerializedName("supportOperatingRate") public int supportOperatingRate = -1;
}
