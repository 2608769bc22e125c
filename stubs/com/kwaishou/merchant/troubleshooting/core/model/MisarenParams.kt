// Stand-in for the troubleshooting SDK's report-channel params that a page may attach to a log (parsed from JSON).
package com.kwaishou.merchant.troubleshooting.core.model

class MisarenParams {
    var bizName: String? = null
    var eventName: String? = null
    var extra: Map<String, Any?>? = null
}
