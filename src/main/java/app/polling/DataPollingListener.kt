package app.polling

import com.kuaishou.merchant.core.model.NotificationData
import pollingcallback.PollingCallback

/**
 * The widgets' polling listener as the table widget control takes it: new data as a change, and
 * the reason polling stopped as the result received (see pollingreason.PollingStopReason).
 */
interface DataPollingListener : PollingCallback {

    fun onDataChanged(data: NotificationData)

    fun onResultReceived(result: String?)

    override fun onDataUpdated(data: NotificationData) {
        onDataChanged(data)
    }

    override fun onStopped(reason: String) {
        onResultReceived(reason)
    }
}
