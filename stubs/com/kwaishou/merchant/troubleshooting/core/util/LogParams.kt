// Stand-in for the troubleshooting SDK's log entry: one log line of a page component (or a batch of them), as sent by the dynamic pages.
package com.kwaishou.merchant.troubleshooting.core.util

import com.google.gson.annotations.SerializedName

class LogParams {
    @SerializedName("biz")
    var biz: String? = null

    @SerializedName("bundleId")
    var bundleId: String? = null

    @SerializedName("componentName")
    var componentName: String? = null

    @SerializedName("nodeId")
    var nodeId: String? = null

    @SerializedName("pageId")
    var pageId: String? = null

    @SerializedName("tag")
    var tag: String? = null

    @SerializedName("msg")
    var msg: String? = null

    /** "text", "event" or a plain log. */
    @SerializedName("logType")
    var logType: String? = null

    @SerializedName("logLevel")
    var logLevel: Int = 0

    @SerializedName("timeStamp")
    var timeStamp: Long = System.currentTimeMillis()

    @SerializedName("isMarkSuccess")
    var isMarkSuccess: Boolean = false

    @SerializedName("params")
    var params: MutableMap<String, Any?>? = null

    @SerializedName("misarenParams")
    var misarenParams: MutableMap<String, Any?>? = null

    /** Several entries sent together; each is reported on its own. */
    @SerializedName("batchLogs")
    var batchLogs: List<LogParams>? = null

    override fun toString(): String = "LogParams(pageId=$pageId, nodeId=$nodeId, tag=$tag, msg=$msg)"
}
