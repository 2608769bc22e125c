// Outside code (share kit log helpers): debug lines of the share services.
package shareapi

import android.util.Log

object ShareLogger {
    @JvmStatic
    @JvmOverloads
    fun d(tag: String = "KsShare", message: String) {
        Log.d(tag, message)
    }
}
