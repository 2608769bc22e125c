package t2

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat

/**
 * Posts the app's own notifications (live cards, image notifications). [init] gives it the
 * application context and the push settings in force.
 */
object NotificationTracker {

    private const val TAG = "NotificationTracker"

    @Volatile
    private var appContext: Context? = null

    /** The push settings handed over at start-up. */
    @Volatile
    var settings: Any? = null
        private set

    @JvmStatic
    fun init(context: Context, pushSettings: Any?) {
        appContext = context.applicationContext ?: context
        settings = pushSettings
    }

    /** Shows or updates the notification with the id; does nothing before [init]. */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun publish(id: Int, notification: Notification) {
        val context = appContext ?: return
        try {
            NotificationManagerCompat.from(context).notify(id, notification)
        } catch (e: SecurityException) {
            Log.w(TAG, "notification not allowed", e)
        }
    }

    /** Removes the notification with the id. */
    @JvmStatic
    fun cancel(id: Int) {
        val context = appContext ?: return
        NotificationManagerCompat.from(context).cancel(id)
    }
}
