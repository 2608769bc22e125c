/*
 * Classifies a link string into a JumpResult by its URI scheme and host. http and https links
 * become Web. For ksshop and kwai links, host krn gives Krn and every other host gives a main-page
 * Native result. Unknown schemes give Unsupported, and so does any exception while parsing, which
 * is also logged as an error.
 */
package merchant

import android.net.Uri
import link.LinkParseResult as JumpResult
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog

class RouterJumpUtils {
    companion object {

        private const val TAG = "RouterJumpUtils"

         fun parseLink(link:String): JumpResult {
             try {
                val target = Uri.parse(link)
                ShopCodebaseLog.info(TAG, target.scheme + target.host)
                 return when (target.scheme) {
                     "http","https"-> JumpResult.Web
                     "ksshop","kwai"->{
                         ShopCodebaseLog.info(TAG, target.host)
                         // Hosts are matched exactly, and a null host falls to the else branch, so
                         // it also yields Native.
                         return when (target.host) {
                             "home" -> {
                                 ShopCodebaseLog.info(TAG, "进来了${target.host}")
                                 // Only host home sets isNeedLogin to true; the else branch gives
                                 // the same Native result without login.
                                 JumpResult.Native(isMainPage = true, link = link, isNeedLogin = true)
                             }
                             "krn" -> {
                                 JumpResult.Krn
                             }
                             else -> {
                                 ShopCodebaseLog.info(TAG, "进来了${target.host}")
                                 JumpResult.Native(isMainPage = true, link = link, isNeedLogin = false)
                             }
                         }
                     }
                     else -> JumpResult.Unsupported
                 }
            } catch (e: Exception) {
                ShopErrorLog.logMessage(
                    TAG,
                    "Unsupported path: $link-----路由解析错误${e.message}"
                )
                return JumpResult.Unsupported
            }
        }
    }
}
