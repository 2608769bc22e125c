/*
 * Gson-mapped settings for the log uploader, with each field bound to the JSON key named in its
 * SerializedName. They carry heartbeat and polling settings, the upload hosts and protocol, a log
 * control config and app usage timing values.
 */
package com.kwai.evmero.upload.response;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.vader.config.LogControlConfig;

import java.io.Serializable;
import java.util.List;

/**
 * EvmeroLog 的专用 log 控制Response
 */
public class EvmeroLogConfigResponse implements Serializable {

  public static final long serialVersionUID = -5892021952813146371L;

  /**
   * Left null when the key is absent, so a missing value can be told apart from false.
   */
  @SerializedName("enableHeartBeat")
  public Boolean enableHeartBeat = null;

  @SerializedName("nextRequestPeriodInMs")
  public Long nextRequestPeriodInMs = null;

  @SerializedName("useHttps")
  public boolean useHttps = true;

  @SerializedName("hostList")
  public List<String> hostList;

  @SerializedName("logControlConfig")
  public LogControlConfig logControlConfig;

  /**
   * App usage 上报间隔
   */
  @SerializedName("appUsageReportIntervalMs")
  public long appUsageReportIntervalMs;


  /**
   * 初次快照的上报间隔
   */
  @SerializedName("appUsageFirstReportIntervalMs")
  public long appUsageFirstReportIntervalMs;

  /**
   * App usage 的快照间隔
   */
  @SerializedName("appUsageSnapshotInterval")
  public long appUsageSnapshotInterval;
}
