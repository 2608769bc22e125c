// Stand-in for the APM SDK's logger hook: where the monitors send their events and exceptions; the app installs its own.
package com.kwai.performance.monitor.base

interface Logger {
    /** Method ids of a trace, by id; ignored unless the app handles them. */
    fun a(methodIds: Map<Int, List<String>>) {
    }

    /** Event with any value, serialized by the logger. */
    fun f(key: String, value: Any?, realtime: Boolean)

    /** Custom event. */
    fun d(key: String, value: String?, realtime: Boolean)

    /** Custom statistics event. */
    fun e(key: String, value: String?, realtime: Boolean)

    /** Exception of the given type. */
    fun b(message: String, type: Int, detail: String?)

    /** Exception raised in safe mode. */
    fun c(message: String, type: Int, detail: String?)
}
