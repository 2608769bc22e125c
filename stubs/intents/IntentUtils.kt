// Intent helper (outside code): reads extras without letting a bad parcel crash the receiver.
package intents

import android.content.Intent
import java.io.Serializable

object IntentUtils {
    /** The serializable extra, or null when it is missing or can't be unparcelled. */
    @JvmStatic
    fun getSerializableExtra(intent: Intent?, name: String): Serializable? =
        try {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra(name)
        } catch (e: RuntimeException) {
            null
        }
}
