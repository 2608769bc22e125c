package evroza.report

import app.bowl.log.SuperBowlLog
import app.render2.SwitchConfigs
import com.kuaishou.pagedy.report.PreProcessName
import com.kuaishou.render.engine.ElveLiaPreloadManager
import com.kuaishou.tachikoma.api.container.TKContainer
import com.kwai.soc.arch.rubas.base.NestedToken
import com.kwai.soc.arch.rubas.base.Rubas
import java.util.HashMap

public object PreProcessReport {

  public const val TAG = "EvroZa_PreProcessReport"

  /** Reason codes reported with cache and prefetch misses. */
  public const val CODE_MISS_FALLBACK: Int = 1000
  public const val CODE_MISS_STALE: Int = 1001
  public const val CODE_MISS_PENDING: Int = 1002
  public const val CODE_MISS_EVICTED: Int = 1003
  public const val CODE_MISS_ABORTED: Int = 1004
  /**
   * These share the values 1000 and 1001 with CODE_MISS_FALLBACK and CODE_MISS_STALE, so a
   * reported code alone does not tell them apart.
   */
  public const val CODE_PAGE_CACHE_MISS: Int = 1000
  public const val CODE_MISS_EXPIRED: Int = 1001

  /** Suffix appended to a path so that its hit or miss is reported only once. */
  public const val HIT_SUFFIX: String = "_HIT"

  //模块总开关,默认为false
  private val ENABLED = SwitchConfigs.getBooleanCached("PGYPreProcessReport", false)

  /**
   * One token is shared by every event this object reports.
   */
  private val reportToken = NestedToken()

  /**
   * ENABLED is read once when this object is initialised, so a later change to the switch is not
   * seen here.
   */
  @JvmStatic
  public fun isEnabled(): Boolean = ENABLED

  @JvmStatic
  public fun reportEvent(name: PreProcessName, extras: Map<String, Any?>?) {
    reportEventInternal(name, extras)
  }

  private fun reportEventInternal(name: PreProcessName, extras: Map<String, Any?>?) {
    if (!ENABLED) return
    try {
      val map: HashMap<String, Any?> = HashMap()
      if (extras != null) map.putAll(extras)
      // ts and value are set after the extras, so they override any same keys from the caller.
      // Each one reads the clock separately.
      map["ts"] = System.currentTimeMillis()
      map["value"] = System.currentTimeMillis()
      Rubas.logEvent(name.processName, map, reportToken)
    } catch (e: Exception) {
      SuperBowlLog.info("report pre process  error")
    }
  }

  /**
   * Reports, for each preloaded TK container of the page, how many of the precreated views were used.
   *
   * @param businessName the page name
   */
  @JvmStatic
  public fun reportPrecreateUsage(businessName: String?) {
    if (!ENABLED) return
    // A null page name reports nothing.
    businessName ?: return
    val containerInfos =
        ElveLiaPreloadManager.getInstance().preloadContainerInfos.values
    val relevantContainers = containerInfos.filter { it.pageName == businessName }
    for (containerInfo in relevantContainers) {
      val container: TKContainer = containerInfo.tkContainer
      val bundleId = container.bundleId
      for ((componentName, components) in containerInfo.cacheViewMap) {
        // If totalCountMap has no entry, the total is the remaining count and used is 0. Example:
        // a total of 5 with 2 views left gives used 3. The clamp keeps used at 0 when more views
        // are left than the total.
        val totalCount: Int = containerInfo.totalCountMap.get(componentName) ?: components.size
        val usedCount: Int = 0.coerceAtLeast(totalCount - components.size)
        reportEventInternal(
            PreProcessName.pgy_precreate_usage,
            mapOf(
                "pageName" to businessName,
                "bundleId" to bundleId,
                "cType" to "TK",
                "cName" to componentName,
                "dyType" to "EvroZa",
                "totalCount" to totalCount,
                "usedCount" to usedCount
            )
        )
      }
    }
  }

  /**
   * Reports that a prefetch was hit.
   *
   * @param cacheKey the page cache key
   * @param isMainApi whether this is a main API
   * @param startTime the value reported as dValue
   */
  @JvmStatic
  public fun reportPrefetchHit(cacheKey: String?, isMainApi: Boolean, startTime: Long) {
    if (!ENABLED) return
    reportEventInternal(
        PreProcessName.pgy_page_prefetch_hit,
        mapOf(
            "path" to (cacheKey ?: "default"),
            "isMainApi" to isMainApi,
            "dValue" to startTime
        )
    )
  }

}
