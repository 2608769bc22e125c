/*
 * String constants for rule modes, instance policies, levels and sampling modes, plus a
 * per-process random value and a debug log flag.
 */
package com.kwai.soc.arch.misaren.core.internal.core

import android.util.Log
import kotlin.random.Random

object RuleConstant {
    const val MODE_STANDARD = "standard"

    // 丢弃已经存在的实例，创建新实例
    const val POLICY_DROP_EXIST = "drop_exist"

    // 不存在才创建
    const val POLICY_CREATE_INE = "create_ine"

    const val POLICY_AUTO = "auto"

    // 不创建新实例
    const val POLICY_NEVER = "never"

    // 正常
    const val LEVEL_NORMAL = "normal"

    // 降级
    const val LEVEL_LIGHT = "light"

    const val LEVEL_HEAVY = "heavy"

    // 随机采样率
    const val MODE_RANDOM = "random"

    // 哈希采样率
    const val MODE_HASH = "hash"

    /**
     * Drawn once when the object is first initialised, so every call in a process returns the same
     * value in [0, 1).
     */
    private val randomValue = Random.nextDouble(0.0, 1.0)
    fun getRandomValue() = randomValue

    const val MAX_VALUE = Int.MAX_VALUE

    /**
     * Read once, on first access, so later changes to that log level are not seen.
     */
    val FORCE_RATIO by lazy {
        (Log.isLoggable("misaren.enable.forceratio", Log.DEBUG))
    }
}
