/*
 * Writes preload messages to the kxb log, tagged with the platform type or "all".
 */
package preload

import com.kwai.kxb.PlatformType
import com.kwai.kxb.service.kxbLog

object PreloadLogger {
    fun log(type: PlatformType?, msg: String, e: Throwable? = null) {
        kxbLog.info("[${type ?: "all"}] $msg", e)
    }
}
