package pollingcallback

import com.kuaishou.merchant.core.model.NotificationData

/** Listener of the widgets' data polling. */
interface PollingCallback {

    /** New data arrived from the server. */
    fun onDataUpdated(data: NotificationData)

    /** Polling stopped for the reason (see pollingreason.PollingStopReason). */
    fun onStopped(reason: String) {}
}
