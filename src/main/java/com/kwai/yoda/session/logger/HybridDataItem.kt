package com.kwai.yoda.session.logger

/** One item of a batched hybrid (web offline package) log: its key, measured values, dimensions and time. */
class HybridDataItem {
    var key: String? = null
    var value: Any? = null
    var dimension: Any? = null
    var eventClientTimeStamp: Long = 0
}
