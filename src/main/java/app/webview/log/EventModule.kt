package app.webview.log

import com.google.gson.annotations.SerializedName
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The event part of a session log: the names of the events the page sent, in order.
 */
class EventModule {
    @SerializedName("events")
    val events: MutableList<String> = CopyOnWriteArrayList()
}
