/*
 * Selects when tracing starts. Config values 0 and 1 map to the constants, and native code
 * receives getValue.
 */
package com.kwai.camerasdk.trace;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum TraceTriggerType {
  @SerializedName("0")
  kTriggerAfterInit(0),

  @SerializedName("1")
  kTriggerByPerformance(1),
  ;

  public final int value;
  TraceTriggerType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
