/*
 * Tracks a per-path compression switch in shared preferences and starts a revert of compressed
 * cache data when the switch goes from on to off. A reverting flag is written before a revert
 * starts and cleared only in its completion callback, so a revert that was cut short is resumed on
 * the next call.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.compress

import androidx.annotation.StringDef
import app.storage2.StoragePaths
import com.kwai.performance.fluency.dynamic.disk.cache.handler.KwaiDDCDiskCacheProtocol
import kotlin.jvm.JvmStatic

object DDCCacheCompressor {

    private const val TAG = "DDCCacheCompressor"

    @JvmStatic
    fun setCompressEnabled(
        diskCache: KwaiDDCDiskCacheProtocol,
        path: String,
        enableCompress: Boolean
    ) {
        // 上次回滚压缩未完成时继续回滚
        val revertingCompressKey = "${path}_reverting_compress"
        // The flag is still true only if an earlier revert never reached its callback.
        if (StoragePaths.preferences.getBoolean(revertingCompressKey, false)) {
            diskCache.revertCompress(reason = RevertReason.REVERT_COMPRESS_NOT_FINISH) {
                StoragePaths.preferences.edit()
                    .putBoolean(revertingCompressKey, false).apply()
            }
        }
        // 判断压缩开关是否变化
        val lastEnableCompressKey = "${path}_last_enable_compress"
        // A missing key reads as false, so the first call for a path never starts a revert.
        val lastEnableCompress = StoragePaths.preferences.getBoolean(lastEnableCompressKey, false)
        StoragePaths.preferences.edit()
            .putBoolean(lastEnableCompressKey, enableCompress).apply()
        // Example: stored true and new false start a revert, while stored false or new true do
        // nothing; both branches can run in one call.
        if (enableCompress == false && lastEnableCompress) {
            // The flag is set before revertCompress runs, so an interrupted revert is caught by
            // the check above next time.
            StoragePaths.preferences.edit()
                .putBoolean(revertingCompressKey, true).apply()
            diskCache.revertCompress(reason = RevertReason.KSWITCH_REVERT_COMPRESS) {
                StoragePaths.preferences.edit()
                    .putBoolean(revertingCompressKey, false).apply()
            }
        }
    }

    @StringDef(value = [RevertReason.REVERT_COMPRESS_NOT_FINISH, RevertReason.KSWITCH_REVERT_COMPRESS])
    @Retention(AnnotationRetention.SOURCE)
    annotation class RevertReason {
        companion object {
            const val REVERT_COMPRESS_NOT_FINISH = "RevertCompressNotFinish"
            const val KSWITCH_REVERT_COMPRESS = "KswitchRevertCompress"
        }
    }
}
