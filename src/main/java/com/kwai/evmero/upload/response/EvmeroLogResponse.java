/*
 * Upload response that adds two Gson-mapped flags to LogResponse, whose latency and policy it
 * fills through the superclass constructor.
 */
package com.kwai.evmero.upload.response;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.vader.config.LogPolicy;
import com.kuaishou.android.vader.config.LogResponse;

import java.io.Serializable;

/**
 * EvmeroLog 的专用 Response
 */
@Keep
public class EvmeroLogResponse extends LogResponse implements Serializable {

  public static final long serialVersionUID = -1746290249409750361L;

  @SerializedName("enableHeartBeat")
  public Boolean mEnableHeartBeat = null;

  /**
   * Read from the JSON key "connected", not from a key matching the field name, and false when
   * that key is absent.
   */
  @SerializedName("connected")
  public boolean mDebugLoggerConfigEnable = false;

  @VisibleForTesting
  public EvmeroLogResponse(long latencyInMs, @Nullable LogPolicy policy) {
    super(latencyInMs, policy);
  }
}
