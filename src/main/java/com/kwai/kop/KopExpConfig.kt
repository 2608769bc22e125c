/*
 * Reads tuning values by key from kopServices(), using a built-in default both as the fallback
 * argument and when the lookup returns null. The two lazy values are read once and then cached,
 * while the two functions query again on each call.
 */
package com.kwai.kop

import com.kwai.kop.utils.kopServices

object KopExpConfig {

    /**
     * 1800 seconds is 30 minutes.
     */
    const val defaultLoopInterval = 1800L // 单位秒
    const val defaultIntervalTime = 1800L // 单位秒

    /**
     * Holds an ordinal of KopBundleManagerType and defaults to KXB's ordinal.
     */
    val bundleManagerTypeIndex: Int by lazy {
        kopServices().get(
            "kop_bundle_manager_type",
            Int::class.java,
            KopBundleManagerType.KXB.ordinal
        ) ?: KopBundleManagerType.KXB.ordinal
    }

    val loopPreloadIntervalInSecond: Long by lazy {
        kopServices().get(
            "loopTimeForRNPreload",
            Long::class.java,
            defaultLoopInterval
        ) ?: defaultLoopInterval
    }

    /**
     * Unlike the lazy loop interval, this value is looked up again on every call.
     */
    fun getIntervalTime(): Long = kopServices().get(
        "intervalTimeForRNPreload",
        Long::class.java,
        defaultIntervalTime
    ) ?: defaultIntervalTime


    /**
     * Gives true when the key is absent or the lookup returns null.
     */
    fun isKxbPreloadForAll() = kopServices().get(
        "kxbPreloadForAll",
        Boolean::class.java,
        true
    ) ?: true


}
