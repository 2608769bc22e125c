package analytics

import app.util.StatLogger2

/** Reports user events of the main page to the stat log. */
object AnalyticsReporter {

    /** An event of the page with its parameters. */
    @JvmStatic
    fun logEventWithMap(page: String, event: String, params: Map<String, Any?>) {
        StatLogger2.logEventWithMap(page, event, HashMap<String, Any>().apply {
            params.forEach { (key, value) -> if (value != null) put(key, value) }
        })
    }

    /** Same as [logEventWithMap]. */
    @JvmStatic
    fun logEventWithParams(page: String, event: String, params: Map<String, Any?>) =
        logEventWithMap(page, event, params)
}
