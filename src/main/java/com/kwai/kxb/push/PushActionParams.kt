/*
 * Gson model of push parameters for fetching a bundle. Every parameter has a default, so a
 * no-argument constructor exists and missing JSON keys keep these values.
 */
package com.kwai.kxb.push

import com.google.gson.annotations.SerializedName

class PushActionParams(
  /**
   * 要拉取的Bundle名
   */
  @SerializedName("bundle_id")
  val bundleId: String = "",
  /**
   * 要拉取的版本号
   */
  @SerializedName("bundle_version_code")
  val versionCode: Int = -1,
  @SerializedName("bundle_version_name")
  val versionName: String = "",
  @SerializedName("task_id")
  val taskId: Long = -1,
  /**
   * 拉取请求间隔
   */
  @SerializedName("request_api_interval")
  val requestApiIntervalInSeconds: Long = 600,
  /**
   * 拉取请求起始时间点
   */
  @SerializedName("ask_api_start_time")
  val requestApiStartTimeInSecond: Long = 0,

  @SerializedName("should_ask_api")
  val shouldRequestApi: Boolean = true
)
