/*
 * Gson-serializable bridge result carrying one picked time as a long under the JSON key
 * "timestamp", set only through the constructor.
 */
package com.kwai.feature.bridges.common.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DatePickerResult implements Serializable {

  public static final long serialVersionUID = 28758734862781880L;

  @SerializedName("timestamp")
  public long mTimestamp;

  public DatePickerResult(long timestamp) {
    mTimestamp = timestamp;
  }
}
