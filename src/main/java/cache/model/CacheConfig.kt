/*
 * Gson-mapped settings for disk cache cleaning, statistics reporting and preloading. Every
 * constructor parameter has a default, so Kotlin also emits a no-argument constructor and keys
 * missing from the JSON keep those defaults. The three computed properties read other fields on
 * each access rather than storing copies. cleanMode sits outside the constructor but is still a
 * serialized field.
 */
package cache.model

import com.google.gson.annotations.SerializedName
import com.kwai.performance.fluency.dynamic.disk.cache.model.PathConfig
import com.kwai.performance.fluency.dynamic.disk.preload.model.KwaiDDCPreloadControlConfig

import kotlin.jvm.JvmField

class CacheConfig(

  @SerializedName("enable")
  @JvmField
  var enabled: Boolean = false,

  @SerializedName("expiredDayLimit")
  @JvmField
  var expiredDayLimit: Int = 0,

  @SerializedName("enableReportCacheStatis")
  @JvmField
  var enableReportCacheStatis: Boolean = false,

  @SerializedName("enableReportCacheCleanStatis")
  @JvmField
  var enableReportCacheCleanStatis: Boolean = false,

  @SerializedName("enableClearCache")
  @JvmField
  var enableClearCache: Boolean = false,

  @SerializedName("enableCleanTriggerThreshold")
  @JvmField
  val enableCleanTriggerThreshold: Boolean = false,

  @SerializedName("enableCompressCache")
  @JvmField
  var enableCompressCache: Boolean = false,

  @SerializedName("statisCacheKeyCount")
  @JvmField
  var statisCacheKeyCount: Int = 200,

  @SerializedName("saveLRUToDiskTimeInterval")
  @JvmField
  var saveLRUToDiskTimeInterval: Int = 5,

  @SerializedName("cleanTriggerThresholdTimeInterval")
  @JvmField
  var cleanTriggerThresholdTimeInterval: Int = 120,

  @SerializedName("cleanTriggerThresholdFactor")
  @JvmField
  var cleanTriggerThresholdFactor: Double = 1.2,

  @SerializedName("cleanOnBackgroundTimeInterval")
  @JvmField
  var cleanOnBackgroundTimeInterval: Int = 24 * 60 * 60,

  @SerializedName("enableMarkCleanedCache")
  @JvmField
  var enableMarkCleanedCache: Boolean = true,

  @SerializedName("scanCacheRootpathTimeInterval")
  @JvmField
  var scanCacheRootpathTimeInterval: Long = 72 * 60 * 60,

  @SerializedName("enableReportCleandKeyStatis")
  @JvmField
  var enableReportCleandKeyStatis: Boolean = false,

  @SerializedName("statisKeyAccessTimestampInterval")
  @JvmField
  var statisKeyAccessTimestampInterval: Int = 30,

  @SerializedName("statisKeyAccessCountSampleFactor")
  @JvmField
  var statisKeyAccessCountSampleFactor: Double = 0.01,

  @SerializedName("trimExpiredCacheToLimitSizeFactor")
  @JvmField
  var trimExpiredCacheToLimitSizeFactor: Double = 0.5,

  @SerializedName("customPathConfigList")
  @JvmField
  var customPathConfigList: List<Map<String, PathConfig>> = emptyList(),

  @SerializedName("preloadControlConfig")
  var preloadControlConfig: KwaiDDCPreloadControlConfig = KwaiDDCPreloadControlConfig(),

  @SerializedName("caliTime")
  @JvmField
  var caliTime: Long = (30 * 1000).toLong(),

  @SerializedName("reportCacheStatisSampleFactor")
  @JvmField
  var reportCacheStatisSampleFactor: Double = 0.001,

  @SerializedName("trimExpiredCacheToMinLimitSize")
  @JvmField
  var trimExpiredCacheToMinLimitSize: Long = (0).toLong(),

  @SerializedName("reportCacheCleanStatisSampleFactor")
  @JvmField
  var reportCacheCleanStatisSampleFactor: Double = 0.001,

  @SerializedName("enableSwapPath")
  @JvmField
  var enableSwapPath: Boolean = false,

  @SerializedName("reportCacheCleanReasonSampleFactor")
  @JvmField
  var reportCacheCleanReasonSampleFactor: Double = 0.01,

  @SerializedName("immediatePersistence")
  @JvmField
  var immediatePersistence: Boolean = false,

  @SerializedName("enableFilePathTracker")
  @JvmField
  var enableFilePathTracker: Boolean = false
) {
  /** Names the config manager reads the defaults for a path by. */
  val defaultPathEnabled: Boolean get() = enableClearCache
  // Reads expiredDayLimit, so a config without that key yields 0.
  val fixedCacheLimitExpiredDay: Int get() = expiredDayLimit
  // Mirrors cleanTriggerThresholdFactor, which defaults to 1.2.
  val triggerThresholdFactor: Double get() = cleanTriggerThresholdFactor

  // Declared in the class body, so it cannot be passed to the constructor; set it afterwards or
  // let Gson fill it from the cleanMode key, otherwise it stays 0.
  @SerializedName("cleanMode")
  @JvmField
  var cleanMode: Int = 0
}
