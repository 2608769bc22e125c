/*
 * Contract a host supplies to preload code: config, an enabled flag, a logger, a Context and a
 * possibly absent Activity.
 */
package merchant.preload

import android.app.Activity
import android.content.Context
import com.kuaishou.merchant.preload.PreloadConfig

interface PreloadContext {
    fun getPreloadConfig(): PreloadConfig
    fun isPreloadEnabled(): Boolean
    fun getPreloadLogger(): PreloadLogger
    fun getContext(): Context
    fun getActivity(): Activity?

    object PreloadContextDefaults {
        // Returns false for every context; the argument is not read.
        @JvmStatic
        fun isPreloadDisabled(ctx: PreloadContext): Boolean {
            return false
        }

    }
}
