package app.webview.log

import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap

/**
 * The summary part of a session log: the times of its load steps, by step name.
 */
class SummaryModule {
    @SerializedName("time_data")
    val timeData: MutableMap<String, Long> = ConcurrentHashMap()
}
