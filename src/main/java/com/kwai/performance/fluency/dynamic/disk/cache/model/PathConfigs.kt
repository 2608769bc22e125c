/*
 * Builds a PathConfig for Kotlin callers from optional named arguments, passing most of them in
 * order to the positional constructor. The constructor gets fixed values in three places: null,
 * then 0 and false, and a final false. cleanMode, autoCleanLimit and enableReloadMapSync are then
 * written onto the new object in the also block. fixedCacheLimitSize defaults to 0, not null like
 * the other arguments.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.model

import cache.model.ScoreFactor

/**
 * Builds a [PathConfig] from the names the Kotlin config manager passes (Kotlin cannot name the
 * arguments of a Java constructor). Each name maps to the field it stands for; what is not given
 * keeps the field's default.
 */
fun PathConfig(
    enabled: Boolean? = null,
    enableCleanTriggerThreshold: Boolean? = null,
    enableCompressCache: Boolean? = null,
    fixedCacheLimitSize: Long = 0L,
    fixedCacheLimitExpiredDay: Int? = null,
    cleanMode: Int? = null,
    triggerThresholdFactor: Double? = null,
    enableReportCacheStatis: Boolean? = null,
    enableReportCacheCleanStatis: Boolean? = null,
    cleanTriggerThresholdTimeInterval: Int? = null,
    scanCacheRootpathTimeInterval: Long? = null,
    statisKeyAccessTimestampInterval: Int? = null,
    statisKeyAccessCountSampleFactor: Double? = null,
    trimExpiredCacheToLimitSizeFactor: Double? = null,
    autoCleanLimit: Int? = null,
    userLikeTagList: List<String>? = null,
    userLikeTagScoreLimitMap: Map<String, Map<String, List<ScoreFactor>>>? = null,
    cleanOnBackgroundTimeInterval: Int? = null,
    cleanOnBackgroundLimitSize: Long? = null,
    minVersion: String? = null,
    reportCacheCleanReasonSampleFactor: Double? = null,
    enableReportCleandKeyStatis: Boolean? = null,
    compressBlackList: List<String>? = null,
    enableReloadMapSync: Boolean? = null
): PathConfig = PathConfig(
    enabled, enableCleanTriggerThreshold, enableCompressCache, fixedCacheLimitSize,
    fixedCacheLimitExpiredDay, null, triggerThresholdFactor, enableReportCacheStatis,
    enableReportCacheCleanStatis, cleanTriggerThresholdTimeInterval, scanCacheRootpathTimeInterval,
    statisKeyAccessTimestampInterval, statisKeyAccessCountSampleFactor,
    trimExpiredCacheToLimitSizeFactor, 0, false, userLikeTagList,
    userLikeTagScoreLimitMap, cleanOnBackgroundTimeInterval, cleanOnBackgroundLimitSize, minVersion,
    reportCacheCleanReasonSampleFactor, enableReportCleandKeyStatis, compressBlackList, false
).also {
    // These writes run after the constructor, so they replace whatever it set for the three
    // fields; an omitted argument leaves the field null.
    it.cleanMode = cleanMode
    it.autoCleanLimit = autoCleanLimit
    it.enableReloadMapSync = enableReloadMapSync
}
