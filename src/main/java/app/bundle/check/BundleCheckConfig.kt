/*
 * Bundle check settings: a file-presence check, by default an install-directory scan, plus an
 * optional bundle info listener.
 */
package app.bundle.check

import bundle.BundleEntity
import com.kwai.kxb.platform.BundleInfoEventListener
import java.io.File

class BundleCheckConfig(
    /**
     * 是否存在 Bundle 文件的检查
     */
    val bundleCheckProvider: BundleCheck = DefaultBundleCheck(),


    /**
     * Bundle 包信息 Listener
     */
    val listener: BundleInfoEventListener? = null
) {
    class DefaultBundleCheck : BundleCheck {
        override fun hasFiles(bundleInfo: BundleEntity): Boolean {
            val dir = File(bundleInfo.meta.installPath ?: "")
            // Needs an existing path that lists at least one entry; a null listing counts as
            // false.
            return dir.exists() && dir.listFiles()?.isNotEmpty() == true
        }
    }
}
