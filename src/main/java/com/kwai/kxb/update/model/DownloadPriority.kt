/*
 * Three download priorities ordered by index: Low 1000, Middle 2000, High 3000. There are two ways
 * to map an Int back to a priority. fromValue needs an exact index match, while fromIndex only
 * checks a threshold of 255.
 */
package com.kwai.kxb.update.model

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

enum class DownloadPriority(val index: Int) {
    Low(1000),
    Middle(2000),
    High(3000);

    companion object {
        /** The priority whose [index] is [value]; Middle for any other value. */
        fun fromValue(value: Int): DownloadPriority = values().firstOrNull { it.index == value } ?: Middle

        fun fromIndex(index: Int): DownloadPriority {
            if (PatchProxy.isSupport(DownloadPriority.Companion::class.java)) {
                val result = PatchProxy.applyOneRefs(index, this, DownloadPriority.Companion::class.java,"1")
                if (result !== PatchProxyResult::class.java) {
                    return result as DownloadPriority
                }
            }


            // coerceAtMost yields min(255, index), so the test is index >= 255. Indexes 255 or
            // 3000 give High, and 254 or -1 give Middle. Low is never returned here.
            return if (255.coerceAtMost(index) == 255) {
                High
            } else {
                Middle
            }
        }
    }
}
