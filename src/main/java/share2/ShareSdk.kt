/*
 * Process-wide registry mapping a platform key to its ShareHandler. The singleton is created
 * lazily, on first access, through the private holder object.
 */
package share2

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

class ShareSdk {

    companion object {
        @JvmStatic
        fun getInstance(): ShareSdk {
            return Holder.instance
        }
    }

    private object Holder {
        val instance = ShareSdk()
    }

    private val handlers = ConcurrentHashMap<String, ShareHandler>()

    /**
     * Registering a platform again replaces its handler and returns the previous one, or null.
     */
    fun registerHandler(platform: String, shareApi: ShareHandler): ShareHandler? {
        return handlers.put(platform, shareApi)
    }

    fun getHandler(platform: String): ShareHandler? {
        return handlers[platform]
    }
}
