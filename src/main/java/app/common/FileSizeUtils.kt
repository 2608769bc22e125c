/*
 * Checks whether a file is larger than the upload limit and supplies the message for that limit.
 * Both members ask PatchProxy first and return its value when it gives one.
 */
package app.common

import app.config3.ResIds
import app.resource2.ResourceUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File
import kotlin.jvm.JvmStatic

object FileSizeUtils {
    const val DELAY_MS: Long = 500L
    const val ONE_MB: Long = 1048576L

    @JvmStatic
    fun isOversized(file: File?): Boolean {
        val patchResult = PatchProxy.applyOneRefs(file, null, FileSizeUtils::class.java, "1")
        // Any value other than the PatchProxyResult class itself is a supplied result and replaces
        // the check below.
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        // the limit is 500 MB
        if (file == null || file.length() <= 524288000L) {
            return false
        }
        return true
    }

    @JvmStatic
    val uploadSizeTips: String
        get() {
            // The string is looked up again on every access.
            val patchResult = PatchProxy.apply(null, null, FileSizeUtils::class.java, "2")
            return if (patchResult !== PatchProxyResult::class.java) {
                patchResult as String
            } else {
                ResourceUtils.string(com.kuaishou.merchantshop.R.string.im_message_upload_max_size_tips)
            }
        }
}
