/*
 * Shared preload helpers: a thread-safe map for reusing compiled Regex objects by key, the regex
 * metacharacters, and a test-package flag.
 */
package com.kwai.performance.fluency.dynamic.disk.preload.common

import com.velbeno.utility.SystemUtil
import app.collections.SuffixUtils
import java.util.concurrent.ConcurrentHashMap

object Util {

    val regexCache = ConcurrentHashMap<String, Regex>()

    const val SPECIAL_REGEX_CHARS = "*|()^$+?{}[]\\"

    /**
     * Evaluated once, on the first isTestPackage call.
     */
    private val isTestPackageLazy = lazy {
        SuffixUtils.endsWith("", "99999", false)
                || SystemUtil.isTestMode()
    }

    fun isTestPackage(): Boolean {
        return isTestPackageLazy.value
    }

}
