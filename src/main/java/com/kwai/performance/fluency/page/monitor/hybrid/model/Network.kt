/*
 * Network part of a strategy, read by Gson; the transient fields are runtime state only.
 */
package com.kwai.performance.fluency.page.monitor.hybrid.model

import com.google.gson.annotations.SerializedName

/**
 * 策略中的网络相关配置
 */
class Network {
    /**
     * 需要hook的网络请求api
     */
    @SerializedName("api")
    var api: String? = ""

    /**
     * hook类型
     */
    @SerializedName("hook_type")
    var hookType: Int = 0

    @Transient
    var hookCount: Int = 0

    /**
     * Volatile, so a write is seen by other threads at once.
     */
    @Transient
    @Volatile
    var enabled: Boolean = false

    @Transient
    var hookedApis: MutableList<String> = mutableListOf()
}
