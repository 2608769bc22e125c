// Web container's session logger (outside code): one event of a page session, batched before it is reported.
package com.kwai.yoda.session.logger.batch

import com.google.gson.annotations.SerializedName

open class HybridBatchDataItem {
    @SerializedName("key")
    var key: String? = null

    @SerializedName("value")
    var value: Any? = null

    @SerializedName("dimension")
    var dimension: Any? = null

    @SerializedName("task_identifier")
    var taskIdentifier: String? = null

    /** True when the event belongs to a task. */
    @SerializedName("task_event")
    var taskEvent: Boolean? = null

    @SerializedName("task_status")
    var taskStatus: String? = null

    /** "NATIVE" or "H5". */
    @SerializedName("event_trigger_source")
    var eventTriggerSource: String? = null

    @SerializedName("event_client_timestamp")
    var eventClientTimeStamp: Long = 0
}
