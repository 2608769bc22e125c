// Outside code (share kit): the table of platform share APIs ("qq", "wechat", "weibo", ...) that the share services hand their built requests to.
package shareapi

import java.util.concurrent.ConcurrentHashMap

/**
 * A platform share API: takes a request built by that platform's request builder and starts the
 * share; the result goes to the listener the request carries.
 */
interface ShareApi {
    fun share(request: Any)
}

class ShareApiRegistry private constructor() {

    private val apis = ConcurrentHashMap<String, ShareApi>()

    /**
     * Replaces any API already registered under this platform and returns it, or null if none.
     */
    fun register(platform: String, api: ShareApi): ShareApi? = apis.put(platform, api)

    fun unregister(platform: String): ShareApi? = apis.remove(platform)

    /**
     * Null when no API is registered for the platform; callers then report the share as not
     * supported.
     */
    fun getShareApi(platform: String): ShareApi? = apis[platform]

    companion object {
        private val INSTANCE = ShareApiRegistry()

        @JvmStatic
        fun getInstance(): ShareApiRegistry = INSTANCE
    }
}
