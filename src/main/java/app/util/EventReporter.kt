package app.util

import org.json.JSONObject

/** Reports named page events with their parameters to the stat log. */
object EventReporter {

    @JvmStatic
    fun reportNameWithParams(name: String, params: Map<String, Any>?) {
        val json = JSONObject()
        params?.forEach { (key, value) -> json.put(key, value) }
        StatLogger2.logPair(name, json.toString())
    }
}
