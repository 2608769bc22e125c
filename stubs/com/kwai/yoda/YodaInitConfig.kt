// Stand-in for the web container SDK's init settings: holds the cookie suppliers and flags the app sets.
package com.kwai.yoda

import android.app.Application
import com.kwai.yoda.session.logger.webviewload.AppColdStartInfo

class YodaInitConfig private constructor(
    val application: Application,
    private val httpOnlyCookies: CookieSupplier?,
    private val commonCookies: CookieSupplier?
) {

    /** Fills a map with cookies; the container calls it for each page it loads. */
    fun interface CookieSupplier {
        fun fill(map: MutableMap<String, String>)
    }

    /** Cold-start timing that the host reports; none is recorded here. */
    var appColdStartInfo: AppColdStartInfo? = null

    private var offlinePackageEnabled: Boolean = false

    fun enableOfflinePackage(): Boolean = offlinePackageEnabled

    fun getRequestConfigTimeInterval(): Long = 0L

    fun isColdStartRequest(): Boolean = false

    /** Builder: r sets the HTTP-only cookie supplier, q the common one, o builds. */
    class a_2(private val application: Application) {
        private var httpOnly: CookieSupplier? = null
        private var common: CookieSupplier? = null

        fun r(supplier: CookieSupplier): a_2 {
            httpOnly = supplier
            return this
        }

        fun q(supplier: CookieSupplier): a_2 {
            common = supplier
            return this
        }

        fun o(): YodaInitConfig = YodaInitConfig(application, httpOnly, common)
    }
}
