/*
 * Serializes the given monitoring event to JSON through the shared Gson instance.
 */
package com.kuaishou.merchant.message.util

import jsonutil.GsonHolder

class JsonReportTask(private val event: MediaMsgAPMMonitor.Event) : Runnable {
    override fun run() {
        GsonHolder.GSON.toJson(this.event)
    }
}
