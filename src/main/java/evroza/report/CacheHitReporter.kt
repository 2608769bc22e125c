package evroza.report

import androidx.fragment.app.Fragment
import app.process.TraceCache
import com.kuaishou.pagedy.report.PreProcessName
import live.watch.PageConfig

/**
 * Reports page cache checks and prefetch hits and misses, each path at most once.
 */
public class CacheHitReporter {

  /**
   * These dedupe sets live per instance. Start events use the raw key, while results use the key
   * plus HIT_SUFFIX, so a start and a result for one key are each reported once. A null key is
   * stored as null for starts but as "null_HIT" for results.
   */
  private val preRequestPaths = mutableSetOf<String?>()
  private val pageHitPaths = mutableSetOf<String?>()

  /**
   * Reports that the page cache check has started.
   *
   * @param cacheKey the page cache key
   * @param isMainApi whether this applies to main API
   */
  public fun reportCheckCacheStart(cacheKey: String?, isMainApi: Boolean) {
    if (!PreProcessReport.isEnabled()) return
    if (pageHitPaths.contains(cacheKey)) return
    pageHitPaths.add(cacheKey)
    PreProcessReport.reportEvent(
      PreProcessName.pgy_page_check_cache_start,
      mapOf(
        "path" to (cacheKey ?: "default"),
        "isMainApi" to isMainApi
      )
    )
  }

  /**
   * Reports that the pre-request check has started.
   *
   * @param cacheKey the page cache key
   * @param isMainApi whether this applies to main API
   */
  public fun reportPreRequestStart(cacheKey: String?, isMainApi: Boolean) {
    if (!PreProcessReport.isEnabled()) return
    if (preRequestPaths.contains(cacheKey)) return
    preRequestPaths.add(cacheKey)
    PreProcessReport.reportEvent(
      PreProcessName.pgy_page_check_pre_request_start,
      mapOf(
        "path" to (cacheKey ?: "default"),
        "isMainApi" to isMainApi
      )
    )
  }

  /**
   * Reports that a prefetch was not hit.
   *
   * @param cacheKey the page cache key
   * @param isMainApi whether this applies to main API
   * @param errorCode the error code for the miss reason
   */
  public fun reportPrefetchNotHit(cacheKey: String?, isMainApi: Boolean, errorCode: Int) {
    if (!PreProcessReport.isEnabled()) return
    // Shares its key with markHit and reportPreloadResult, so each key gets at most one prefetch
    // hit or miss.
    if (preRequestPaths.contains("${cacheKey}${PreProcessReport.HIT_SUFFIX}")) return
    preRequestPaths.add("${cacheKey}${PreProcessReport.HIT_SUFFIX}")
    PreProcessReport.reportEvent(
      PreProcessName.pgy_page_prefetch_not_hit,
      mapOf(
        "path" to (cacheKey ?: "default"),
        "isMainApi" to isMainApi,
        "code" to errorCode
      )
    )
  }

  /**
   * Reports a page cache miss with error code.
   *
   * @param pageConfig the page config for the fragment
   * @param errorCode the error code for the miss reason
   */
  public fun reportPageCacheNotHit(pageConfig: PageConfig, errorCode: Int) {
    if (!PreProcessReport.isEnabled()) return
    // Uses pageHitPaths, so a page cache miss does not block prefetch results for the same key.
    if (pageHitPaths.contains("${pageConfig.cacheKey}${PreProcessReport.HIT_SUFFIX}")) return
    pageHitPaths.add("${pageConfig.cacheKey}${PreProcessReport.HIT_SUFFIX}")
    PreProcessReport.reportEvent(
      PreProcessName.pgy_page_cache_not_hit,
      mapOf(
        "path" to pageConfig.cacheKey,
        "isMainApi" to pageConfig.isShowLoading,
        "code" to errorCode
      )
    )
  }

  /**
   * Checks the preload result for the fragment and reports hit or miss accordingly.
   *
   * @param fragment the EvroZa fragment
   * @param pageConfig the page config
   */
  public fun reportPreloadResult(fragment: Fragment?, pageConfig: PageConfig) {
    if (!PreProcessReport.isEnabled()) return
    // Once a hit or miss has been recorded for this key, the trace lookup is skipped as well.
    if (preRequestPaths.contains("${pageConfig.cacheKey}${PreProcessReport.HIT_SUFFIX}")) return
    //Look up the preload trace by the id in the fragment arguments
    val args = fragment?.arguments?.let {
      if (it.getString("preloadTraceId").isNullOrEmpty()) null
      else TraceCache.removeTrace(it.getString("preloadTraceId")!!)
    }
    if (args != null) {
      // State 2 is a hit. States 3, 4 and 5 map to aborted, pending and evicted, and any other
      // state falls back.
      when (args.state) {
        //state 2: the prefetch was hit
        2 -> {
          PreProcessReport.reportEvent(
            PreProcessName.pgy_page_prefetch,
            mapOf(
              "path" to (pageConfig.cacheKey ?: "default"),
              "isMainApi" to pageConfig.isShowLoading
            )
          )
          PreProcessReport.reportPrefetchHit(
            pageConfig.cacheKey,
            pageConfig.isShowLoading,
            args.startTime
          )
          // Recording the hit key stops a later reportPrefetchNotHit for the same key.
          markHit(pageConfig.cacheKey)
        }
        else -> {
          //Miss: report not hit with the code for the state
          val code = when (args.state) {
            3 -> PreProcessReport.CODE_MISS_ABORTED
            4 -> PreProcessReport.CODE_MISS_PENDING
            5 -> PreProcessReport.CODE_MISS_EVICTED
            else -> PreProcessReport.CODE_MISS_FALLBACK
          }
          reportPrefetchNotHit(pageConfig.cacheKey, pageConfig.isShowLoading, code)
        }
      }
    } else {
      // No fragment, no preloadTraceId or no trace found all count as a fallback miss.
      reportPrefetchNotHit(
        pageConfig.cacheKey,
        pageConfig.isShowLoading,
        PreProcessReport.CODE_MISS_FALLBACK
      )
    }
  }

  fun markHit(hitKey: String?) {
    if (!PreProcessReport.isEnabled()) return
    if (preRequestPaths.contains("${hitKey}${PreProcessReport.HIT_SUFFIX}")) return
    preRequestPaths.add("${hitKey}${PreProcessReport.HIT_SUFFIX}")
  }
}
