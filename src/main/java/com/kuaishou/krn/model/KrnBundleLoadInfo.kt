package com.kuaishou.krn.model

/**
 * Timestamps (elapsed ms, 0 while not reached) of the stages a KRN page goes through while its
 * bundles load: container and engine creation, native module and JS init, base and business
 * bundles, bundle management, data, layout, first screen and NSR; plus the flags and counts the
 * load report carries. The costs in the report are end minus start of each stage.
 */
class KrnBundleLoadInfo {
    @JvmField var bundleLoadStart: Long = 0
    @JvmField var bundleLoadEnd: Long = 0
    @JvmField var nativeInitStart: Long = 0
    @JvmField var nativeInitEnd: Long = 0
    @JvmField var jsInitStart: Long = 0
    @JvmField var jsInitEnd: Long = 0
    @JvmField var baseBundleStart: Long = 0
    @JvmField var baseBundleEnd: Long = 0
    @JvmField var businessBundleStart: Long = 0
    @JvmField var businessBundleEnd: Long = 0
    @JvmField var bundleStageStart: Long = 0
    @JvmField var bundleStageEnd: Long = 0
    @JvmField var containerStart: Long = 0
    @JvmField var containerEnd: Long = 0
    @JvmField var engineStart: Long = 0
    @JvmField var engineEnd: Long = 0
    @JvmField var jsBundleStart: Long = 0
    @JvmField var jsBundleEnd: Long = 0
    @JvmField var layoutStart: Long = 0
    @JvmField var layoutEnd: Long = 0
    @JvmField var nsrStart: Long = 0
    @JvmField var nsrEnd: Long = 0

    /** Start of the SDK's container, the same point as [containerStart]. */
    fun getContainerStart(): Long = containerStart
    fun getJsInitStart(): Long = jsInitStart
    fun getJsInitEnd(): Long = jsInitEnd
    fun getBaseBundleStart(): Long = baseBundleStart
    fun getBaseBundleEnd(): Long = baseBundleEnd
    fun getLayoutStart(): Long = layoutStart
    fun getLayoutEnd(): Long = layoutEnd

    var rnCoreInitEnd: Long = 0
    var nativeModuleStart: Long = 0
    var nativeModuleEnd: Long = 0
    var bundleManageStart: Long = 0
    var bundleManageEnd: Long = 0
    var businessLoadStart: Long = 0
    var businessLoadEnd: Long = 0
    var businessLoadEndTime: Long = 0
    /** When the page's container was asked for, before the SDK's container start. */
    var containerStartTime: Long = 0
    var downloadStart: Long = 0
    var downloadEnd: Long = 0
    var dataLoadStart: Long = 0
    var dataLoadEnd: Long = 0
    var secondRenderStart: Long = 0
    var secondRenderEnd: Long = 0
    var firstScreenStart: Long = 0
    var firstScreenEnd: Long = 0
    var pageShowStart: Long = 0

    /** 1 when this load brought the bundle in for the first time, 0 when it was there already. */
    var loadFlag: Long = 0
    var bundleFlag: Int = 0
    var bundleCount: Int = 0
    var renderFlag: Int = 0

    /** NSR time: from NSR start to its end, or, for the business side, from the first screen start. */
    fun getNsrCost(engineSide: Boolean): Long {
        val start = if (engineSide) nsrStart else firstScreenStart
        return if (nsrEnd > 0 && start > 0) nsrEnd - start else 0
    }
}
