/*
 * Exposes the remote switch and experiment values this runtime consults. Each value is read from
 * the switch provider held by KrnInternalManager, and a hard-coded default is used when no
 * provider is registered or it returns null. Most values are top-level lazy properties: the first
 * read fixes the result for the rest of the process, so later provider changes are not seen, and a
 * read made before the provider is installed caches the default for good. The plain functions ask
 * the provider again on every call. The init functions copy one switch into KrnFeatureFlags and
 * register a change listener so that later updates keep the flag in step. Each init function logs
 * and swallows any Throwable.
 */
package com.kuaishou.krn.experiment

import app.kds.AppBundleInfo
import app.kds.KdsEnableDispatchViewUpdateOnUIWhiteList
import app.kds.KdsSelriTixBundleGroup
import app.plugin2.BundleConfig
import capture.CaptureViewConfig
import com.facebook.react.config.KrnSnapshotExJsModel
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.KrnManager
import flags.KrnFeatureFlags
import log.KrnLogger
import storage.DebugMonitor
import textfix.TextFixConfig
import solnetec.SolneTecDetectConfig
import java.lang.reflect.Type

/**
 * As a const val, Kotlin call sites embed the value 100 directly, so changing it only takes effect
 * in callers that are rebuilt.
 */
const val maxEntryLimit = 100

val enableUiManagerOnTurboModule: Boolean by lazy {
  getKrnConfigObject("EnableUiManagerOnTurboModule", Boolean::class.java, false)
}

@get:JvmName("isReusePreloadInstance")
val reusePreloadInstance: Boolean by lazy {
  getKrnConfigObject("ReusePreloadInstance", Boolean::class.java, false)
}

/**
 * 是否需要屏蔽 prepareV8
 */
@get:JvmName("isNeedBlockBeforePrepareV8")
val needBlockBeforePrepareV8: Boolean by lazy {
    // The provider key is KrnNeedBlockBeforeUseV8, not the property name, so search the provider
    // configuration by this key. The default is false, so blocking stays off unless the key is
    // set.
    getKrnConfigObject("KrnNeedBlockBeforeUseV8", Boolean::class.java, false)
}

/**
 * 是否需要屏蔽 WhenCreateV8Executor
 */
@get:JvmName("isNeedBlockWhenCreateV8Executor")
val needBlockWhenCreateV8Executor: Boolean by lazy {
    getKrnConfigObject("KrnNeedBlockWhenCreateV8Executor", Boolean::class.java, false)
}

@get:JvmName("isKrnEnableForceUsedV8Jit")
val krnEnableForceUsedV8_JIT: Boolean by lazy {
  getKrnConfigObject("KrnEnableForceUsedV8Jit", Boolean::class.java, false)
}

/**
 * 是否异步删除 V8Lite
 */
@get:JvmName("isKrnEnableAsyncRemoveV8Lite")
val krnEnableAsyncRemoveV8Lite: Boolean by lazy {
  // This defaults to true, unlike most switches here, so asynchronous removal is on when the
  // provider gives no value.
  getKrnConfigObject("KrnEnableAsyncRemoveV8Lite", Boolean::class.java, true)
}

/**
 * 延时多久删 v8 lite
 */
@get:JvmName("getKrnRemoveV8LiteDelayNum")
val krnRemoveV8LiteDelayNum: Long by lazy {
  // The delay is read as a Long with a default of 0. A configured 0 and a missing key therefore
  // behave the same.
  getKrnConfigObject("KrnRemoveV8LiteDelayNum", Long::class.java, 0L)
}


@get:JvmName("isBackgroundDecorViewEnabled")
val enableBackgroundDecorView: Boolean by lazy {
    getKrnConfigObject("EnableBackgroundDecorView", Boolean::class.java, false)
}

@get:JvmName("isRemoveChildShadowNodeEnabled")
val enableRemoveChildShadowNode: Boolean by lazy {
    getKrnConfigObject("EnableRemoveChildShadowNode", Boolean::class.java, false)
}

val enableKdsCopyLaunchModel: Boolean by lazy {
  getKrnConfigObject("EnableKdsCopyLaunchModel", Boolean::class.java, false)
}

@get:JvmName("isRemoveInvalidRequestConfigEnabled")
val enableRemoveInvalidRequestConfig: Boolean by lazy {
  getKrnConfigObject("EnableRemoveInvalidRequestConfig", Boolean::class.java, false)
}

val enableNetworkOptimize2: Boolean by lazy {
  getKrnConfigObject("EnableNetworkOptimize2", Boolean::class.java, false)
}

@get:JvmName("isNeedReportJsMapAndPreMapEnabled")
val enableNeedReportJsMapAndPreMap: Boolean by lazy {
  getKrnConfigObject("EnableNeedReportJsMapAndPreMap", Boolean::class.java, false)
}

@get:JvmName("isPreRequestEnabled")
val enablePreRequest: Boolean by lazy {
  getKrnConfigObject("EnablePreRequest", Boolean::class.java, false)
}

@get:JvmName("getPreRequestApiSuccessLogRatio")
val preRequestApiSuccessLogRatio: Float by lazy {
  // This ratio is read as a Float, while the other ratios in this file are Double. Its default of
  // 0f applies whenever the key is absent.
  getKrnConfigObject("PreRequestApiSuccessLogRatio", Float::class.java, 0f)
}

@get:JvmName("isUseKrnPlatformUpdate")
val useKrnPlatformUpdate: Boolean by lazy {
    // The key carries a Kds prefix that the property name lacks. The default is true.
    getKrnConfigObject("KdsUseKrnPlatformUpdate", Boolean::class.java, true)
}

@get:JvmName("isMemoryMonitorEnabled")
val enableMemoryMonitor: Boolean by lazy {
    getKrnConfigObject("EnableMemoryMonitor", Boolean::class.java, true)
}

@get:JvmName("isAdvancedMemoryMonitorEnabled")
val enableAdvancedMemoryMonitor: Boolean by lazy {
  getKrnConfigObject("EnableAdvancedMemoryMonitor", Boolean::class.java, false)
}

@get:JvmName("isRenderMonitorEnabled")
val enableRenderMonitor: Boolean by lazy {
  getKrnConfigObject("EnableRenderMonitor", Boolean::class.java, false)
}

val enableReportTempLog: Boolean by lazy {
  getKrnConfigObject("EnableReportTempLog", Boolean::class.java, false)
}

@get:JvmName("isFmpDetectorEnabled")
val enableFmpDetector: Boolean by lazy {
  // The key EnableReportFmpLiteLog differs from the property name, so look this flag up in the
  // provider by that key.
  getKrnConfigObject("EnableReportFmpLiteLog", Boolean::class.java, false)
}

@get:JvmName("isKdsLeakDetectorEnabled")
val enableKdsLeakDetector: Boolean by lazy {
  // The key is EnableLeakDetector, without the Kds prefix that the property and getter names
  // carry.
  getKrnConfigObject("EnableLeakDetector", Boolean::class.java, false)
}

@get:JvmName("isReportT1NativeEnabled")
val enableReportT1Native: Boolean by lazy {
  getKrnConfigObject("EnableReportT1NativeLog", Boolean::class.java, false)
}

/**
 * CPU 监控开关
 */
@get:JvmName("isCpuMonitorEnabled")
val enableCPUMonitor: Boolean by lazy {
    getKrnConfigObject("EnableCPUMonitor", Boolean::class.java, false)
}

@get:JvmName("isSamplePssEnabled")
val enableSamplePSS: Boolean by lazy {
    getKrnConfigObject("EnableSamplePSS", Boolean::class.java, false)
}

@get:JvmName("isLazyViewManagerWhenFirstInstance")
val krnLazyViewManagerWhenIsFirstInstance: Boolean by lazy {
    getKrnConfigObject("KrnLazyViewManagerWhenIsFirstInstance", Boolean::class.java, true)
}

@get:JvmName("isKrnColdLaunchOptimize")
val krnColdLaunchOptimize: Boolean by lazy {
  getKrnConfigObject("KrnColdLaunchOptimize", Boolean::class.java, true)
}

@get:JvmName("isKrnColdLaunchOptimize2")
val krnColdLaunchOptimize2: Boolean by lazy {
  getKrnConfigObject("KrnColdLaunchOptimize2", Boolean::class.java, false)
}

val defaultEnableBridgeRecord: Boolean by lazy {
  getKrnConfigObject("defaultEnableBridgeRecord", Boolean::class.java, false)
}

@get:JvmName("getKrnLimitJsExecutorFromKSwitch")
val krnLimitJsExecutorFromKSwitch: Int by lazy {
  // The default of 3 is used when the provider has nothing for this key. A configured value is
  // passed through without any bounds check here.
  getKrnConfigObject("KrnLimitJsExecutorFromKSwitch", Int::class.java, 3)
}

/**
 * use SafelyLibraryLoader
 */
@get:JvmName("isUseSafelyLibraryLoader")
val enableUseSafelyLibraryLoader: Boolean by lazy {
  getKrnConfigObject("EnableUseSafelyLibraryLoader", Boolean::class.java, false)
}

/**
 * kds FMP UIOperationBegin
 */
@get:JvmName("isKdsFmpUiOperationBeginEnabled")
val kdsEnableFmpUIOperationBegin: Boolean by lazy {
  getKrnConfigObject("kdsEnableFmpUIOperationBegin", Boolean::class.java, false)
}

@get:JvmName("getSdkLaunchReportSampleRatio")
val sdkLaunchReportSampleRatio: Double by lazy {
  // The default 0.001 applies only when no value comes back. A configured ratio replaces it
  // unchanged, because nothing here clamps it to 0..1.
  getKrnConfigObject("SdkLaunchReportSampleRatio", Double::class.java, 0.001)
}

@get:JvmName("getKrnSdkLaunchTimeSampleRatio")
val krnSdkLaunchTimeSampleRatio: Double by lazy {
  getKrnConfigObject("KrnSdkLaunchTimeSampleRatio", Double::class.java, 1.0)
}

@get:JvmName("getElvoToLaunchTimeSampleNumber")
val elvoToLaunchTimeSampleNumber: Boolean by lazy {
  getKrnConfigObject("ElvoToLaunchTimeSampleNumber", Boolean::class.java, false)
}

@get:JvmName("isFpsMonitorEnabled")
val enableFpsMonitor: Boolean by lazy {
  getKrnConfigObject("krnEnableFpsMonitor", Boolean::class.java, true)
}

/**
 * 磁盘缓存采样率
 */
@get:JvmName("getKdsDiskCacheSampleRate")
val kdsDiskCacheSampleRate: Double by lazy {
  getKrnConfigObject("kdsDiskCacheSampleRate", Double::class.java, 0.001)
}

/**
 * 磁盘空间不足情况
 */
@get:JvmName("isKdsOnLowStorageEnabled")
val enableKdsOnLowStorage: Boolean by lazy {
  getKrnConfigObject("enableKdsOnLowStorage", Boolean::class.java, false)
}
/**
 * 是否开启 kds 内存监控上报
 */
@get:JvmName("isUIMemoryMonitorEnabled")
val enableUIMemoryMonitor: Boolean by lazy {
  // The key is EnableKdsMemoryReport, while the property and getter say UIMemoryMonitor.
  getKrnConfigObject("EnableKdsMemoryReport", Boolean::class.java, false)
}

/**
 * kds 内存监控采样率
 */
@get:JvmName("getKdsMemoryMonitorSampleRatio")
val kdsMemoryMonitorSampleRatio: Double by lazy {
  // The default of 0.3 is used when the provider returns nothing for KdsMemoryMonitorSampleRatio.
  getKrnConfigObject("KdsMemoryMonitorSampleRatio", Double::class.java, 0.3)
}

@get:JvmName("isClearBitmapMemoryCachesEnabled")
val enableClearBitmapMemoryCaches: Boolean by lazy {
  getKrnConfigObject("EnableClearBitmapMemoryCaches", Boolean::class.java, false)
}

/**
 * 是否开启加载bundle优化
 */
@get:JvmName("isPreloadOptEnabled")
val enablePreloadOpt: Boolean by lazy {
  getKrnConfigObject("EnablePreloadOpt", Boolean::class.java, false)
}

/**
 * 提前预加载的优化
 */
@get:JvmName("isPreloadImmediatelyOpt")
val enablePreloadImmediatelyOpt: Boolean by lazy {
  // The key EnablePreloadByUIThreadImmediately does not match the property name
  // enablePreloadImmediatelyOpt.
  getKrnConfigObject("EnablePreloadByUIThreadImmediately", Boolean::class.java, false)
}

/**
 * 延时预加载的优化
 */
@get:JvmName("getKdsPreloadDelayTimeMs")
val KdsPreloadDelayTimeMs: Long by lazy {
  // Because the property name starts with an uppercase K, Kotlin callers write
  // KdsPreloadDelayTimeMs, while Java calls getKdsPreloadDelayTimeMs(). The default is 0L.
  getKrnConfigObject("KdsPreloadDelayTimeMs", Long::class.java, 0L)
}

/**
 * 通过移除预加载V8Lite能否进行预加载
 */
@get:JvmName("isPreloadByRemoveV8LiteOpt")
val enablePreloadByRemoveV8LiteOpt: Boolean by lazy {
  // The default is true, so this path is on unless the provider sets
  // KdsEnablePreloadByRemoveV8LiteOpt to false.
  getKrnConfigObject("KdsEnablePreloadByRemoveV8LiteOpt", Boolean::class.java, true)
}

/**
 * krnEngineLaunchTime sample ratio
 */
@get:JvmName("getKrnEngineLaunchReporterRatio")
val krnEngineLaunchReporterRatio: Double by lazy {
  // The key KdsKrnEngineLaunchReporter has no Ratio suffix even though a Double ratio is read. The
  // default is 0.01.
  getKrnConfigObject("KdsKrnEngineLaunchReporter", Double::class.java, 0.01)
}

@get:JvmName("isHandleJsExceptionsWithNewJudgement")
val enableHandleJsExceptionsWithNewJudgement: Boolean by lazy {
  getKrnConfigObject("HandleJsExceptionsWithNewJudgement", Boolean::class.java, true)
}

@get:JvmName("isForceLazyViewManagerEnabled")
val enableForcelazyViewManager: Boolean by lazy {
  getKrnConfigObject("EnableForcelazyViewManager", Boolean::class.java, false)
}

/**
 * 修复removeRootViewCrash
 */
@get:JvmName("isRemoveRootViewCrashFix")
val fixRemoveRootViewCrash: Boolean by lazy {
  getKrnConfigObject("EnableRemoveRootViewCrashFix", Boolean::class.java, false)
}

@get:JvmName("isCatalystCleanupFixEnabled")
val enableCatalystCleanupFix: Boolean by lazy {
  getKrnConfigObject("EnableCatalystCleanupFix", Boolean::class.java, false)
}

/**
 * 启发式图片缩放
 */
@get:JvmName("isHeuristicImageResizeEnabled")
val enableHeuristicImageResize: Boolean by lazy {
  getKrnConfigObject("EnableHeuristicImageResize", Boolean::class.java, false)
}

@get:JvmName("isUseKrnViewFromRootTag")
val useKrnViewFromRootTag: Boolean by lazy {
  getKrnConfigObject("KrnUseKrnViewFromRootTag", Boolean::class.java, false)
}

/**
 * 是否在加载失败时自动重试
 */
@get:JvmName("isAutoRetryWhenLoadExceptionEnabled")
val isAutoRetryWhenLoadExceptionEnabled: Boolean by lazy {
  getKrnConfigObject("IsAutoRetryWhenLoadExceptionEnabled", Boolean::class.java, false)
}


/**
 * 重新重试时是否重建ReactRootView
 */
@get:JvmName("isRecreateReactRootViewWhenRetryEnabled")
val isRecreateReactRootViewWhenRetryEnabled: Boolean by lazy {
  getKrnConfigObject("IsRecreateReactRootViewWhenRetryEnabled", Boolean::class.java, false)
}

/**
 * JS Bundle内容检查
 */
@get:JvmName("isEmptyBundleFileCheckEnabled")
val isEmptyBundleFileCheckEnabled: Boolean by lazy {
  // The key adds a kds prefix and repeats Enabled, so it differs from the property name.
  getKrnConfigObject("kdsEnableEmptyBundleFileCheckEnabled", Boolean::class.java, false)
}

@get:JvmName("isKdsTempFixCatalystLeak")
val kdsTempFixCatalystLeak: Boolean by lazy {
  getKrnConfigObject("kdsTempFixCatalystLeak", Boolean::class.java, false)
}

/**
 * 共享runtime子业务能力
 */
@get:JvmName("getSelriTixBundleGroups")
val selriTixBundleGroups: List<KdsSelriTixBundleGroup> by lazy {
  // The anonymous TypeToken subclass captures the full generic type, so elements are described as
  // KdsSelriTixBundleGroup rather than as an untyped list. With no provider, the list is
  // empty.
  getKrnConfigObject(
      "KdsSelriTixBundleGroups",
      object : TypeToken<List<KdsSelriTixBundleGroup>>() {}.type,
      emptyList<KdsSelriTixBundleGroup>()
  )
}

@get:JvmName("getDispatchViewUpdateOnUIWhiteList")
val enableDispatchViewUpdateOnUIWhiteList: KdsEnableDispatchViewUpdateOnUIWhiteList by lazy {
  // Whichever object the first read returns, the provider's value or this default instance, is
  // cached and handed to every later reader.
  getKrnConfigObject(
      "enableDispatchViewUpdateOnUIWhiteList",
      KdsEnableDispatchViewUpdateOnUIWhiteList::class.java,
      KdsEnableDispatchViewUpdateOnUIWhiteList()
  )
}
/**
 * 获取最大codeCache容量
 */
@get:JvmName("getMaxCodeCacheStorageSize")
val maxCodeCacheStorageSize: Int by lazy {
  // The default is 4 * 1024 * 1024 = 4194304. It is computed in Int arithmetic and fits in Int.
  getKrnConfigObject("MaxCodeCacheStorageSize", Int::class.java, 4 * 1024 * 1024)
}

/**
 * 获取快照场景
 */
@get:JvmName("getSnapshotScene")
val snapshotScene: Int by lazy {
  // The default is 0 when KrnSnapshotScene is absent.
  getKrnConfigObject("KrnSnapshotScene", Int::class.java, 0)
}
/**
 * 最大runtime数目
 */
@get:JvmName("getMaxSelriTixNum")
val maxSelriTixNum: Int by lazy {
  // The default of 2 applies when MaxSelriTixNum is absent. Nothing here rejects zero or negative
  // configured values.
  getKrnConfigObject("MaxSelriTixNum", Int::class.java, 2)
}
@get:JvmName("isTypefaceOptimized")
val enableTypefaceOptimized: Boolean by lazy {
  getKrnConfigObject("EnableTypefaceOptimized", Boolean::class.java, false)
}

@get:JvmName("isFontWeightOptimized")
val enableFontWeightOptimized: Boolean by lazy {
  getKrnConfigObject("EnableFontWeightOptimized", Boolean::class.java, false)
}


@get:JvmName("isTextCutReportEnabled")
val enableTextCutReport: Boolean by lazy {
  getKrnConfigObject("EnableTextCutReport", Boolean::class.java, false)
}

@get:JvmName("isEnableCaptureScreenOnTextCut")
val enableCaptureScreenOnTextCut: Boolean by lazy {
  getKrnConfigObject("EnableCaptureScreenOnTextCut", Boolean::class.java, false)
}
@get:JvmName("getCaptureViewConfig")
val captureViewConfig: CaptureViewConfig by lazy {
  // The default CaptureViewConfig() is constructed only when the lazy initializer first runs.
  getKrnConfigObject("krnCaptureViewConfig", CaptureViewConfig::class.java, CaptureViewConfig())
}

@get:JvmName("getTextInputFixConfig")
val textInputFixConfig: TextFixConfig by lazy {
  getKrnConfigObject(
      "kdsTextInputFixConfig",
      TextFixConfig::class.java,
      TextFixConfig()
  )
}
@get:JvmName("getTextCutFix2Config")
val textCutFix2Config: TextFixConfig by lazy {
  // This value uses the same TextFixConfig type as textInputFixConfig but its own key,
  // krnTextFix2Config. Each lazy value builds its own default instance, so the two configs never
  // share an object.
  getKrnConfigObject(
      "krnTextFix2Config",
      TextFixConfig::class.java,
      TextFixConfig()
  )
}

@get:JvmName("isKdsPageReportAggregationEnabled")
val enableKDSPageReportAggregation: Boolean by lazy {
  getKrnConfigObject("KdsPageReportAggregation", Boolean::class.java, false)
}

@get:JvmName("isKrnLayoutCacheEnabled")
val enableKrnLayoutCache: Boolean by lazy {
  getKrnConfigObject("KrnLayoutCache", Boolean::class.java, false)
}

@get:JvmName("getMaxKrnLayoutCacheCount")
val maxKrnLayoutCacheCount: Int by lazy {
  // The default limit is 200 entries when MaxKrnLayoutCacheCount is absent.
  getKrnConfigObject("MaxKrnLayoutCacheCount", Int::class.java, 200)
}

@get:JvmName("isKeepLeakDetectorEnabled")
val enableKeepLeakDetector: Boolean by lazy {
  getKrnConfigObject("KdsEnableKeepLeakObserve", Boolean::class.java, false)
}

@get:JvmName("isUseWeakViewTagManager")
val useWeakViewTagManager: Boolean by lazy {
  getKrnConfigObject("KrnUseWeakViewTagManager", Boolean::class.java, false)
}

@get:JvmName("isKdsSolneTecDetectEnabled")
val enableKdsSolneTecDetect: Boolean by lazy {
  getKrnConfigObject("EnableKdsSolneTecDetect", Boolean::class.java, false)
}

@get:JvmName("isKrnEnableViewLoadAsync")
val krnEnableViewLoadAsync: Boolean by lazy {
  getKrnConfigObject("KrnEnableViewLoadAsync", Boolean::class.java, false)
}

@get:JvmName("getKdsSolneTecDetectConfig")
val kdsSolneTecDetectConfig: SolneTecDetectConfig by lazy {
  getKrnConfigObject(
      "KdsSolneTecDetectConfig",
      SolneTecDetectConfig::class.java,
      SolneTecDetectConfig()
  )
}


@get:JvmName("getMelvaNixLoadTimeFmpSampleRatio")
val melvaNixLoadTimeFmpSampleRatio: Double by lazy {
  getKrnConfigObject("MelvaNixLoadTimeFmpSampleRatio", Double::class.java, 1.0)
}

/**
 * 后台线程中初始化bundle
 */
@get:JvmName("isStartLoadBundleInWorkerThreadEnabled")
val enableStartLoadBundleInWorkerThread: Boolean by lazy {
  // This defaults to true, so bundle loading starts on a worker thread unless the provider turns
  // it off.
  getKrnConfigObject("KdsStartLoadBundleInWorkerThread", Boolean::class.java, true)
}
/**
 * 是否启用新的 V8
 */
@get:JvmName("isEnableNewV8")
val enableNewV8: Boolean by lazy {
  getKrnConfigObject("EnableNewV8", Boolean::class.java, false)
}

@get:JvmName("isMelvaNixLoadMonitorEnabled")
val enableMelvaNixLoadMonitor: Boolean by lazy {
  getKrnConfigObject("EnableMelvaNixLoadMonitor", Boolean::class.java, true)
}

@get:JvmName("isKdsPriorityUseV8")
val enableKdsPriorityUseV8: Boolean by lazy {
  getKrnConfigObject("EnableKdsPriorityUseV8", Boolean::class.java, false)
}

/**
 * 上报catch到得异常信息
 */
@get:JvmName("isReportCaughtExceptionEnabled")
val enableReportCaughtException: Boolean by lazy {
  getKrnConfigObject("EnableReportCaughtException", Boolean::class.java, false)
}

/**
 * 检测点击无响应
 */
@get:JvmName("isCheckClickNoResponseEnabled")
val enableCheckClickNoResponse: Boolean by lazy {
  getKrnConfigObject("EnableCheckClickNoResponse", Boolean::class.java, false)
}

@get:JvmName("getCheckClickNoResponseInterval")
val checkClickNoResponseInterval: Int by lazy {
  // The default interval is 1000 and the minimum interval's default is 100. They are separate
  // keys, and nothing here forces the minimum to stay below the interval.
  getKrnConfigObject("CheckClickNoResponseInterval", Int::class.java, 1000)
}

@get:JvmName("getCheckClickNoResponseMinInterval")
val checkClickNoResponseMinInterval: Int by lazy {
  getKrnConfigObject("CheckClickNoResponseMinInterval", Int::class.java, 100)
}

@get:JvmName("getCheckClickNoResponseReportInterval")
val checkCLickNoResponseReportInterval: Int by lazy {
  // The Kotlin property is spelled checkCLickNoResponseReportInterval, with a capital L, while
  // Java calls getCheckClickNoResponseReportInterval(). The default is 3.
  getKrnConfigObject("CheckClickNoResponseReportInterval", Int::class.java, 3)
}

@get:JvmName("isExitPageForceUiThread")
val exitPageForceUIThread: Boolean by lazy {
  // The key begins with a lowercase enable prefix that the property name does not have.
  getKrnConfigObject("enableExitPageForceUiThread", Boolean::class.java, false)
}

/**
 * 查询优化
 */
@get:JvmName("isKrnOptimizeSyncQuery")
val krnOptimizeSyncQuery: Boolean by lazy {
  getKrnConfigObject("enableKrnOptimizeSyncQuery", Boolean::class.java, false)
}

/**
 * 缓存预加载
 */
@get:JvmName("isEnableBusinessPreloadCodeCache")
val enableBusinessPreloadCodeCache: Boolean by lazy {
  // The key ends in DebugTest, unlike the property name enableBusinessPreloadCodeCache.
  getKrnConfigObject("EnableBusinessPreloadCodeCacheDebugTest", Boolean::class.java, false)
}

@get:JvmName("isKrnCloseActivityLifecycleOnResumeFallback")
val krnCloseActivityLifecycleOnResumeFallback: Boolean by lazy {
  // This defaults to true when the provider has no value.
  getKrnConfigObject("EnableKrnCloseActivityLifecycleOnResumeFallback", Boolean::class.java, true)
}

@get:JvmName("shouldReportSubBundleEvent")
val shouldReportSubBundleEvent: Boolean by lazy {
  getKrnConfigObject("ShouldReportSubBundleEvent", Boolean::class.java, true)
}

/**
 * bridge invoke 拒绝后是否要把异常信息返回
 */
@get:JvmName("isBridgeRejectWithUserInfo")
val bridgeRejectWithUserInfo: Boolean by lazy {
  getKrnConfigObject("bridgeRejectWithUserInfo", Boolean::class.java, false)
}

/**
 * 预请求
 */
@get:JvmName("isReplacePreRequestConfig")
val replacePreRequestConfig: Boolean by lazy {
  getKrnConfigObject("replacePreRequestConfig", Boolean::class.java, false)
}

/**
 * 是否启动预加载
 */
@get:JvmName("isKrnEnablePreRequire")
val krnEnablePreRequire: Boolean by lazy {
  getKrnConfigObject("enablePreRequire", Boolean::class.java, false)
}

@get:JvmName("isKrnRemoveSucHandledFlag")
val krnRemoveSucHandledFlag: Boolean by lazy {
  getKrnConfigObject("krnRemoveSucHandledFlag", Boolean::class.java, false)
}

@get:JvmName("isKrnMoveResumedFlagPosition")
val krnMoveResumedFlagPosition: Boolean by lazy {
  getKrnConfigObject("krnMoveResumedFlagPosition", Boolean::class.java, false)
}

/**
 * startApp RunOnUIThread
 */
@get:JvmName("isKrnRunOnUIThreadWhenStartApplication")
val krnRunOnUIThreadWhenStartApplication: Boolean by lazy {
  getKrnConfigObject("krnRunOnUIThreadWhenStartApplication", Boolean::class.java, false)
}


/**
 * The JvmName equals the property name, so Java calls defaultFaradayRecord() with no is or get
 * prefix.
 */
@get:JvmName("defaultFaradayRecord")
val defaultFaradayRecord: Boolean by lazy {
  getKrnConfigObject("defaultFaradayRecord", Boolean::class.java, false)
}

/**
 * This function asks the provider on every call, so a changed switch is seen at once. It reads
 * MelvaNixFunnelSwitch with a default of true, which is a different key and default from
 * melvaNixFunnelSwitchOn (KdsMelvaNixFunnelSwitch, default false).
 */
fun isMelvaNixFunnelSwitchEnabled(): Boolean {
  return KrnInternalManager.get().getSwitchProvider()?.getBoolean("MelvaNixFunnelSwitch", true) ?: true
}

/**
 * Every lazy value is read through this function. The Type tells the provider what to build, and
 * for generic lists it comes from a TypeToken. The Elvis operator returns defaultValue both when
 * there is no provider and when getObject yields null. Nothing here checks that type matches T, so
 * the key, type and default must be kept consistent by the caller.
 */
fun <T> getKrnConfigObject(key: String, type: Type, defaultValue: T): T {
  return KrnInternalManager.get().getSwitchProvider()?.getObject(key, type, defaultValue) ?: defaultValue
}

/**
 * The scope may be null and is passed to the provider as is. When there is no provider or it
 * returns null, defaultValue is returned, and that may itself be null.
 */
fun getKrnConfigJsonElement(scope: String?, key: String, defaultValue: JsonElement?): JsonElement? {
  return KrnInternalManager.get().getSwitchProvider()?.getJsonElement(scope, key, defaultValue) ?: defaultValue
}

/**
 * This is read fresh on each call and gives false when no provider is registered.
 */
fun isKrnConfigCacheEnabled(): Boolean {
  return KrnInternalManager.get().getSwitchProvider()?.getBoolean("krn_config_cache_enabled", false) ?: false
}

fun isKdsFixReCreateLoadBundleCrash(): Boolean {
  return KrnInternalManager.get().getSwitchProvider()?.getBoolean("KdsFixReCreateLoadBundleCrash", false) ?: false
}

/**
 * Both the provider default and the fallback are true, so this reports true unless the provider
 * explicitly returns false.
 */
fun isKrnFixSampleRatio(): Boolean {
  return KrnInternalManager.get().getSwitchProvider()?.getBoolean("krn_fix_sample_ratio", true) ?: true
}

fun isKrnPreloadBusinessAsync(): Boolean {
  return KrnInternalManager.get().getSwitchProvider()?.getBoolean("krn_preload_business_async", true) ?: true
}

fun getCodeCacheDisabledList(): List<AppBundleInfo> {
  // The element type is passed through a TypeToken so the provider can build AppBundleInfo items.
  // A missing provider or a null result both give an empty list.
  return KrnInternalManager.get().getSwitchProvider()?.getObject("kdsCodeCacheDisabledList", object : TypeToken<List<AppBundleInfo>>() {}.type, emptyList<AppBundleInfo>()) ?: emptyList()
}

fun isKrnGetBaseJsAheadAndAsync(): Boolean {
  return KrnInternalManager.get().getSwitchProvider()?.getBoolean("krn_get_base_js_ahead_and_async", false) ?: false
}

fun isCodeCacheBugFixed(): Boolean {
  return KrnInternalManager.get().getSwitchProvider()?.getBoolean("krn_code_cache_bug_fixed", true) ?: true
}

fun isKrnLowVersionCompatTipShow(): Boolean {
  return KrnInternalManager.get().getSwitchProvider()?.getBoolean("krn_low_version_compat_tip_show", true) ?: true
}

fun getNsrBusinessConfig(): Map<String, Map<String, Map<String, Any>>> {
  // Only the raw HashMap class is handed to the provider, so the nested String, Map and Any
  // structure of the return type is not described to it. Only the outer map class is.
  return KrnInternalManager.get().getSwitchProvider()?.getObject("kdsNsrBussinessConfig", HashMap::class.java, HashMap<String, Map<String, Map<String, Any>>>()) ?: HashMap()
}

fun getPreloadBusinessWithPreEngineList(): List<String> {
  // This list is fetched on every call, so callers that loop should read it once.
  return KrnInternalManager.get().getSwitchProvider()?.getObject("kdsPreloadBusinessWithPreEngineList", object : TypeToken<List<String>>() {}.type, emptyList<String>()) ?: emptyList()
}

fun getPreloadBusinessWithNonLazyList(): List<String> {
  return KrnInternalManager.get().getSwitchProvider()?.getObject("krnPreloadBusinessWithNonLazyList", object : TypeToken<List<String>>() {}.type, emptyList<String>()) ?: emptyList()
}

fun getLoadLatestVersionBundles(): List<String> {
  return KrnInternalManager.get().getSwitchProvider()?.getObject("krnEnableLoadLatestVersionBundles", object : TypeToken<List<String>>() {}.type, emptyList<String>()) ?: emptyList()
}

fun getPreCreateViewConfig(): Map<String, Map<String, Map<String, Double>>> {
  // This is the same raw HashMap read as getNsrBusinessConfig, here declared with Double leaf
  // values.
  return KrnInternalManager.get().getSwitchProvider()?.getObject("krnPreCreateViewConfig", HashMap::class.java, HashMap<String, Map<String, Map<String, Double>>>()) ?: HashMap()
}

fun initUseCodeCache() {
  try {
    // This reads KdsEnableCodeCache, with true as both the provider default and the fallback when
    // no provider exists.
    val codeCache =  KrnInternalManager.get().getSwitchProvider()?.getBoolean("KdsEnableCodeCache", true) ?: true
    KrnFeatureFlags.enableCodeCache = codeCache
    // The listener keeps the flag in step with later provider updates. If the provider is null, no
    // listener is registered, and the flag stays at the value written above.
    KrnInternalManager.get().getSwitchProvider()?.addSwitchChangeListener("KdsEnableCodeCache", Boolean::class.java, true) { value ->
      KrnFeatureFlags.enableCodeCache = value
    }
  } catch (e: Throwable) {
    // Any Throwable, Errors included, is logged and swallowed, so a failure leaves the flag at
    // whatever the steps before it wrote.
    KrnLogger.error("krnSwitchManager initUseCodeCache, error : ", e)
  }
}

fun initUseSnapshot() {
  try {
    // getParameterized with no type arguments yields the plain class type. This Type and the
    // default model are reused for the listener registration below.
    val type = TypeToken.getParameterized(KrnSnapshotExJsModel::class.java).type
    val defaultModel = KrnSnapshotExJsModel()
    // The default model is used both when no provider exists and when the provider returns null.
    val value: KrnSnapshotExJsModel = KrnInternalManager.get().getSwitchProvider()?.getObject("KdsEnableSnapshot_v1", type, defaultModel) ?: defaultModel
    KrnFeatureFlags.snapshotExJsModel = value
    // 仅在没有运行中的实例时开启快照
    KrnFeatureFlags.enableSnapshot = if (value.enable) {
      val krnReactInstanceManager = KrnManager.get().getReactInstanceManager()
      // All three conditions must hold. For example, with value.enable true and one active
      // instance, enableSnapshot becomes false even if snapshots are supported and debug mode is
      // off.
      if (krnReactInstanceManager.getActiveInstances().isEmpty() && DebugMonitor.get().isSnapshotSupported() && !DebugMonitor.get().isDebugMode()) {
        true
      } else {
        false
      }
    } else {
      false
    }
    // The listener replaces only snapshotExJsModel. enableSnapshot keeps the value computed above
    // until initUseSnapshot runs again, so a remote change to enable does not toggle it.
    KrnInternalManager.get().getSwitchProvider()?.addSwitchChangeListener("KdsEnableSnapshot_v1", type, defaultModel) { model ->
      KrnFeatureFlags.snapshotExJsModel = model
    }
  } catch (e: Throwable) {
    KrnLogger.error("krnSwitchManager initUseSnapshot, error : ", e)
  }
}

fun initNullifyCatalystInstanceOnDestroy() {
  try {
    // This follows the same read-then-listen pattern as initUseCodeCache, with true as the default
    // on both paths.
    val switch =  KrnInternalManager.get().getSwitchProvider()?.getBoolean("KdsNullifyCatalystInstanceOnDestroy", true) ?: true
    KrnFeatureFlags.nullifyCatalystInstanceOnDestroy = switch
    KrnInternalManager.get().getSwitchProvider()?.addSwitchChangeListener("KdsNullifyCatalystInstanceOnDestroy", Boolean::class.java, true) { value ->
      KrnFeatureFlags.nullifyCatalystInstanceOnDestroy = value
    }
  } catch (e: Throwable) {
    KrnLogger.error("krnSwitchManager initNullifyCatalystInstanceOnDestroy, error : ", e)
  }
}

/**
 * 控制 JSI JSGC 是否开启
 */
fun initEnableJSGC() {
  try {
    // With no provider, JSGC is enabled and stays enabled, because no listener can be registered.
    val switch =  KrnInternalManager.get().getSwitchProvider()?.getBoolean("kdsEnableJSGC", true) ?: true
    KrnFeatureFlags.enableJSGC = switch
    KrnInternalManager.get().getSwitchProvider()?.addSwitchChangeListener("kdsEnableJSGC", Boolean::class.java, true) { value ->
      KrnFeatureFlags.enableJSGC = value
    }
  } catch (e: Throwable) {
    KrnLogger.error("krnSwitchManager initEnableJSGC, error : ", e)
  }
}

fun initEnableSnapshotByV8Lite() {
  try {
    val enableSnapshotByV8Lite =  KrnInternalManager.get().getSwitchProvider()?.getBoolean("KdsUnableSnapshotByV8Lite", true) ?: true
    // The key names the inverse switch, so the flag is negated. The default true gives
    // enableSnapshotByV8Lite = false, and only an explicit false for KdsUnableSnapshotByV8Lite
    // turns it on.
    KrnFeatureFlags.enableSnapshotByV8Lite = !enableSnapshotByV8Lite
    // The listener negates the value as well, so the initial read and later updates follow the
    // same inverted meaning.
    KrnInternalManager.get().getSwitchProvider()?.addSwitchChangeListener("KdsUnableSnapshotByV8Lite", Boolean::class.java, true) { value ->
      KrnFeatureFlags.enableSnapshotByV8Lite = !value
    }
  } catch (e: Throwable) {
    KrnLogger.error("krnSwitchManager initEnableSnapshotByV8Lite, error : ", e)
  }
}

fun initEnableCodeCacheByV8Lite() {
  try {
    val enableCodeCacheByV8Lite =  KrnInternalManager.get().getSwitchProvider()?.getBoolean("KdsUnableCodeCacheByV8Lite", true) ?: true
    // This uses the same inversion as initEnableSnapshotByV8Lite: the default true for
    // KdsUnableCodeCacheByV8Lite leaves enableCodeCacheByV8Lite false.
    KrnFeatureFlags.enableCodeCacheByV8Lite = !enableCodeCacheByV8Lite
    KrnInternalManager.get().getSwitchProvider()?.addSwitchChangeListener("KdsUnableCodeCacheByV8Lite", Boolean::class.java, true) { value ->
      KrnFeatureFlags.enableCodeCacheByV8Lite = !value
    }
  } catch (e: Throwable) {
    KrnLogger.error("krnSwitchManager initEnableCodeCacheByV8Lite, error : ", e)
  }
}

@get:JvmName("getBundleSampleRatioList")
val bundleSampleRatioList: List<BundleConfig> by lazy {
  // The property name says SampleRatio, but the key is KdsOpenBundleQuickEntryAsyncLoadList. Items
  // are built as BundleConfig from the TypeToken type.
  getKrnConfigObject(
      "KdsOpenBundleQuickEntryAsyncLoadList",
      object : TypeToken<List<BundleConfig>>() {}.type,
      emptyList<BundleConfig>()
  )
}

@get:JvmName("isMelvaNixFunnelSwitchOn")
val melvaNixFunnelSwitchOn: Boolean by lazy {
  // This is the cached counterpart of isMelvaNixFunnelSwitchEnabled, but it reads a different key
  // with the opposite default, so the two can disagree.
  getKrnConfigObject("KdsMelvaNixFunnelSwitch", Boolean::class.java, false)
}

@get:JvmName("isLcpFallbackDisabled")
val lcpFallbackDisabled: Boolean by lazy {
  getKrnConfigObject("KdsDisableLcpFallback", Boolean::class.java, false)
}

@get:JvmName("isLoadStageReportEnabled")
val loadStageReportEnabled: Boolean by lazy {
  getKrnConfigObject("KdsEnableLoadStageReport", Boolean::class.java, false)
}

/** Group ids whose page loads are also reported as a group event; empty when not configured. */
@get:JvmName("getGroupPageLoadConfig")
val groupPageLoadConfig: List<Int> by lazy {
  getKrnConfigObject(
      "KdsGroupPageLoadConfig",
      object : TypeToken<List<Int>>() {}.type,
      emptyList<Int>()
  )
}

@get:JvmName("isMelvaNixFallbackEnabled")
val melvaNixFallbackEnabled: Boolean by lazy {
  getKrnConfigObject("KdsEnableMelvaNixFallback", Boolean::class.java, false)
}

@get:JvmName("isLaunchOptimizationEnabled")
val launchOptimizationEnabled: Boolean by lazy {
  getKrnConfigObject("KrnLaunchOptimization", Boolean::class.java, false)
}

@get:JvmName("isBusinessPreloadEnabled")
val businessPreloadEnabled: Boolean by lazy {
  // This defaults to true, so business preload stays on when the key is absent.
  getKrnConfigObject("KdsEnableBusinessPreload", Boolean::class.java, true)
}

/**
 * The JvmName enableKeepCodecacheInstance has no is or get prefix and differs from the Kotlin name
 * keepCodecacheInstance.
 */
@get:JvmName("enableKeepCodecacheInstance")
val keepCodecacheInstance: Boolean by lazy {
  getKrnConfigObject("KdsEnableKeepCodecacheInstance", Boolean::class.java, false)
}

@get:JvmName("isPreloadTaskPrefilterEnabled")
val preloadTaskPrefilterEnabled: Boolean by lazy {
  getKrnConfigObject("KdsEnablePreloadTaskPrefilter", Boolean::class.java, false)
}

@get:JvmName("isCreateContextOnUiThreadEnabled")
val createContextOnUiThreadEnabled: Boolean by lazy {
  // The default is false. Like the other lazy values, it has no reset path, so changing the key
  // later does not affect a value that has already been read.
  getKrnConfigObject("KdsCreateContextOnUiThread", Boolean::class.java, false)
}
