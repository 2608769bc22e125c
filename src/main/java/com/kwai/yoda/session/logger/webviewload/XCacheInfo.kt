/*
 * Builds a Gson-serializable record of offline-cache, script-injection, memory-cache and
 * pre-connect statistics for one WebView session. Callers fill the transient working sets (URL
 * sets, blinkResourceInfos, resourceLoadInfos, host sets) while the page loads. collectLoadInfo,
 * collectCodeCacheInfo and collectPreConnectInfo then turn that state into serialized counts and
 * lists. Each collector first derives counts from local state. It asks the session's WebView or
 * KsWebExtensionStatics for detailed lists only when sessionLogger.isCookieReportEnabled is true.
 * Nested comparators order the gathered lists by their timestamps.
 */
package com.kwai.yoda.session.logger.webviewload

import loadinfo.FrameStore
import loadinfo.RequestBridgeInfo
import loadinfo.ResourceLoadInfo
import logging.Logger2
import app.offline2.InjectMatchResult
import app.eventbus.SessionLogger
import com.google.gson.annotations.SerializedName
import com.kuaishou.webkit.extension.KsWebExtensionStatics
import com.kuaishou.webkit.extension.KsWebExtensionStatics.PreConnectHostInfo
import com.kuaishou.webkit.extension.KsWebView.BlinkReceivedResourceResponceInfo
import com.kuaishou.webkit.extension.KsWebView.CompletedInjectedResourceInfo
import com.kuaishou.webkit.extension.KsWebView.ResourceInfoLoadedFromMemoryCache
import com.kuaishou.webkit.extension.KsWebView.RunnedJsInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.Comparator
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class XCacheInfo {
  @SerializedName("main_render_frame_created_time")
  @JvmField
  var mainRenderFrameCreatedTime : Long? = null

  @SerializedName("blink_support")
  @JvmField
  var blinkSupport: Boolean? = null

  /**
   * Holds InjectMatchResult objects in a copy-on-write list, so other threads can add to it while
   * it is read. It is never serialized.
   */
  @Transient
  val callbacks = CopyOnWriteArrayList<InjectMatchResult>()

  @SerializedName("decide_blink_support_st")
  @JvmField
  var decideBlinkSupportStartTime: Long? = null

  @SerializedName("decide_blink_support_et")
  @JvmField
  var decideBlinkSupportEndTime: Long? = null

  @SerializedName("blink_injected_end")
  @JvmField
  var blinkInjectedEnd : Long? = null

  /**
   * Its size becomes injectUrlsCodeCacheCount when collectCodeCacheInfo runs.
   */
  @Transient
  @JvmField
  var codeCacheUrls: MutableSet<String> = CopyOnWriteArraySet<String>()

  @SerializedName("inject_urls_code_cache_count")
  @JvmField
  var injectUrlsCodeCacheCount: Int? = null

  @SerializedName("inject_urls_code_cache_error")
  @JvmField
  var injectUrlsCodeCacheError: MutableSet<String> = CopyOnWriteArraySet<String>()

  @Transient
  var currentUrl: String? = null

  /**
   * Only its size is reported, as prepareInjectUrlsCount, by collectLoadInfo.
   */
  @Transient
  @JvmField
  var prepareInjectUrls: MutableSet<String> = CopyOnWriteArraySet<String>()

  @SerializedName("prepare_inject_urls_count")
  @JvmField
  var prepareInjectUrlsCount: Int? = null

  /**
   * collectLoadInfo reports its total size and, separately, how many entries end in ".js".
   */
  @Transient
  @JvmField
  var injectUrls: MutableSet<String> = CopyOnWriteArraySet<String>()

  /**
   * Only the number of keys is reported. While the map is null, resourceUrlsCount is also set to
   * null.
   */
  @Transient
  @JvmField
  var resourceUrlsMap: MutableMap<String, Set<String>>? = null

  @SerializedName("inject_urls_count")
  @JvmField
  var injectUrlsCount: Int? = null

  @SerializedName("inject_urls_js_count")
  @JvmField
  var injectUrlsJsCount: Int? = null

  @SerializedName("resource_urls_count")
  @JvmField
  var resourceUrlsCount: Int? = null

  @SerializedName("resource_urls_blink_injected")
  @JvmField
  var resourceUrlsBlinkInjected: Array<String>? = null

  @SerializedName("resource_urls_blink_injected_count")
  @JvmField
  var resourceUrlsBlinkInjectedCount: Int? = null

  @SerializedName("resource_urls_not_injected")
  @JvmField
  var resourceUrlsNotInjected: Array<String>? = null

  @SerializedName("resource_urls_not_injected_count")
  @JvmField
  var resourceUrlsNotInjectedCount: Int? = null

  @SerializedName("resource_urls_code_cache_injected")
  @JvmField
  var resourceUrlsCodeCacheInjected: Array<String>? = null

  @SerializedName("resource_urls_code_cache_injected_count")
  @JvmField
  var resourceUrlsCodeCacheInjectedCount: Int? = null

  //资源加载结果，包括system和blink加载的，根据时间戳有先后的排序
  @SerializedName("resource_load_list")
  @JvmField
  var resourceLoadList: List<FrameStore>? = null

  @SerializedName("resource_load_system_count")
  @JvmField
  var resourceLoadSystemCount: Int? = null

  @SerializedName("resource_load_blink_count")
  @JvmField
  var resourceLoadBlinkCount: Int? = null

  @SerializedName("no_switch_config")
  @JvmField
  var noSwitchConfig: Boolean? = null

  //one is blink got it, the other one is webkit got it
  @SerializedName("both_intercept_blink_urls")
  @JvmField
  var bothInterceptBlinkUrls: MutableList<FrameStore>? = null

  /**
   * collectLoadInfo copies every entry into resource_load_list. Entries whose source is "system"
   * are also matched by URL against the WebView's memory-cache list.
   */
  @Transient
  @JvmField
  var blinkResourceInfos: CopyOnWriteArrayList<FrameStore> = CopyOnWriteArrayList()

  /**
   * This and the other prepare and config times start at -1 rather than null, so an unassigned
   * time is still a number.
   */
  @SerializedName("stable_config_init_time")
  @JvmField
  var stableConfigInitTime: Long? = -1

  @SerializedName("config_init_time")
  @JvmField
  var configInitTime: Long? = -1

  //blink takeover of the resources loaded from MemoryCache
  @Transient
  @JvmField
  var resourceInfosLoadedFromMemoryCache: List<ResourceInfoLoadedFromMemoryCache?>? = null

  @SerializedName("reason")
  @JvmField
  var reason: String? = null

  @SerializedName("resource_received_response_Info_list")
  @JvmField
  var resourceReceivedResponseInfoList: List<BlinkReceivedResourceResponceInfo>? = null

  @SerializedName("entry")
  @JvmField
  var entry: String? = null

  @SerializedName("resource_run_Info_list")
  @JvmField
  var resourceRunInfoList: List<RunnedJsInfo>? = null

  @SerializedName("main_doc_cancel_reason")
  @JvmField
  var mainDocCancelReason: String? =null

  /**
   * collectLoadInfo replaces it from the WebView and uses it to fill in a missing injectedTime on
   * entries of resourceLoadInfos.
   */
  @Transient
  @JvmField
  var completedInjectedResourceInfos: List<CompletedInjectedResourceInfo?>? = null

  @SerializedName("prepare_start")
  @JvmField
  var prepareStart: Long? = -1

  /**
   * collectLoadInfo sorts this list in place by startTime.
   */
  @Transient
  @JvmField
  var resourceLoadInfos = CopyOnWriteArrayList<ResourceLoadInfo>()

  @SerializedName("prepare_thread_end")
  @JvmField
  var prepareThreadEnd: Long? = -1

  @SerializedName("request_bridge_called")
  @JvmField
  var requestBridgeCalled: Boolean = false

  @SerializedName("prepare_head_end")
  @JvmField
  var prepareHeadEnd: Long? = -1

  @SerializedName("request_bridge_info")
  @JvmField
  var requestBridgeInfo: MutableList<RequestBridgeInfo> = mutableListOf()

  @SerializedName("prepare_request_end")
  @JvmField
  var prepareRequestEnd: Long? = -1

  @SerializedName("prepare_status")
  @JvmField
  var prepareStatus: Int? = -1

  @SerializedName("offline_enable")
  @JvmField
  var offlineEnable: Boolean? = null

  @SerializedName("ks_preConnect_start_time")
  @JvmField
  var preConnectStartTime: Long? = null

  @SerializedName("ks_preConnect_end_time")
  @JvmField
  var preConnectEndTime: Long? = null

  /**
   * If this is null or empty, collectPreConnectInfo stops after computing its counts.
   */
  @SerializedName("ks_preConnect_host_list")
  @JvmField
  var preConnectHostList: CopyOnWriteArraySet<String>? = null

  @SerializedName("ks_preConnect_host_count")
  @JvmField
  var preConnectHostCount: Int? = null

  @SerializedName("ks_resolve_dns_host_list")
  @JvmField
  var resolveDnsHostList: CopyOnWriteArraySet<String>? = null

  @SerializedName("ks_resolve_dns_count")
  @JvmField
  var resolveDnsCount: Int? = null

  @SerializedName("ks_preConnect_result")
  @JvmField
  var preConnectResult: Boolean? = null

  @Transient
  @JvmField
  var resourceTimestamps: ConcurrentHashMap<String, Long> = ConcurrentHashMap()

  @Transient
  @JvmField
  var pendingUrls: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

  @Transient
  @JvmField
  var loadedUrls: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

  @SerializedName("ks_preConnect_used_host_infos")
  @JvmField
  var preConnectUsedHostInfos:  List<KsWebExtensionStatics.PreConnectHostInfo?>? = null

  @SerializedName("ks_preConnect_used_host_count")
  @JvmField
  var preConnectUsedHostCount: Int? = null

  @SerializedName("ks_preConnect_used_url_count")
  @JvmField
  var preConnectUsedUrlCount: Int? = null

  /**
   * Created lazily, only when a pre-connect host equals the page host.
   */
  @SerializedName("ks_preConnect_dom_info")
  @JvmField
  var preConnectDomInfo: PreConnectDomInfo? = null

  fun collectLoadInfo(sessionLogger: SessionLogger) {
    // When the PatchProxy hook reports that it handled the call, the method returns without
    // touching any field. The same check opens the other collectors and the comparators.
    if (PatchProxy.applyVoidOneRefs(sessionLogger, this, XCacheInfo::class.java, "2")) {
      return
    }
    // These counts are always refreshed, even when detailed reporting is off.
    injectUrlsCount = injectUrls.size
    prepareInjectUrlsCount = prepareInjectUrls.size
    resourceUrlsCount = resourceUrlsMap?.size
    injectUrlsJsCount = injectUrls.filter {
      it.endsWith(".js")
    }.size
    if (!sessionLogger.isCookieReportEnabled) {
      return
    }
    // The WebView reference may be cleared or return null. In that case the previous array stays,
    // and its size still drives the counts below.
    sessionLogger.webViewRef?.get()?.getResourceUrlsLoadedFromMemoryCache(true)?.let {
      resourceUrlsBlinkInjected = it
    }
    sessionLogger.webViewRef?.get()?.getResourceUrlsLoadedFromMemoryCache(false)?.let {
      resourceUrlsNotInjected = it
    }
    resourceUrlsBlinkInjectedCount = resourceUrlsBlinkInjected?.size
    resourceUrlsNotInjectedCount = resourceUrlsNotInjected?.size

    val resourceLoadList = mutableListOf<FrameStore>()
    resourceLoadList.addAll(blinkResourceInfos)
    // Reset on every call, so entries from an earlier call are not kept, even when no memory-cache
    // list is available.
    bothInterceptBlinkUrls = mutableListOf<FrameStore>()
    // The field is replaced only when the WebView returns a list. Otherwise an earlier value, if
    // any, is reused.
    sessionLogger.webViewRef?.get()?.getResourceInfosLoadedFromMemoryCache(true)?.let {
      resourceInfosLoadedFromMemoryCache = mutableListOf<ResourceInfoLoadedFromMemoryCache?>().apply { addAll(it) }
    }
    resourceInfosLoadedFromMemoryCache?.let { memoryCacheList ->
      val systemResourceInfos = blinkResourceInfos.filter {
        it.source == "system"
      }
      // Each system entry pairs with every memory-cache entry that has the same URL. If a URL
      // appears twice in the cache, two FrameStore records are added, each with the system
      // timeStamp and its own cacheTimeStamp.
      for (blinkInfo in systemResourceInfos) {
        val memorycaches = mutableListOf<ResourceInfoLoadedFromMemoryCache>()
        memoryCacheList.forEach {
          if (it != null && blinkInfo.url == it.url) {
            memorycaches.add(it)
          }
        }
        for (memory in memorycaches) {
          val systemAndBlink = FrameStore().apply {
            url = memory.url
            timeStamp = blinkInfo.timeStamp
            cacheTimeStamp = memory.timeStamp
          }
          bothInterceptBlinkUrls?.add(systemAndBlink)
        }
      }

      // Every memory-cache entry, including a null one (which gives null url and timeStamp), is
      // appended as a "blink" entry.
      memoryCacheList.forEach {
        val blinkInfo = FrameStore().apply {
          url = it?.url
          timeStamp = it?.timeStamp
          source = "blink"
        }
        resourceLoadList.add(blinkInfo)
      }
    }
    // compareValues puts null timestamps before any real value, so entries without a time come
    // first.
    this.resourceLoadList = resourceLoadList
      .sortedWith(ResourceInfoTimeComparator())

    // The counts are taken from the unsorted local list, which holds the same elements as the
    // sorted field.
    resourceLoadSystemCount = resourceLoadList.filter {
      it.source == "system"
    }.size
    resourceLoadBlinkCount = resourceLoadList.filter {
      it.source == "blink"
    }.size

    // Copied into a new list before sorting, so the stored list is separate from the array the
    // WebView returned.
    sessionLogger.webViewRef?.get()?.getBlinkReceivedResourceResponseInfos()?.toMutableList()?.let {
      resourceReceivedResponseInfoList = it.toList().sortedWith(BlinkResponseTimeComparator())
    }

    sessionLogger.webViewRef?.get()?.getCompletedInjectedResourceInfos()?.toMutableList()?.let {
      completedInjectedResourceInfos = it.toList()
    }

    // match resources without an injected time against the completed injected ones by http/https url
    resourceLoadInfos.filter {
      it.injectedTime == null
    }. forEach {
      completedInjectedResourceInfos?.firstOrNull { injectedResource ->
        "http://${it.url}" == injectedResource?.url
            || "https://${it.url}" == injectedResource?.url
      }?.let { injectedResource ->
        it.injectedTime = injectedResource.timeStamp
        Logger2.log("resourceInjectCompletedInfoList, url:${injectedResource.url}, time:${injectedResource.timeStamp}")
      }
    }

    // Sorting happens in place on the copy-on-write list. The guard skips lists with zero or one
    // entry.
    if (resourceLoadInfos.size > 1) {
      resourceLoadInfos.sortWith(ResourceLoadTimeComparator())
    }
    // Run records are ordered by compileStartTimeStamp.
    sessionLogger.webViewRef?.get()?.getRunedJsInfos()?.toMutableList()?.let {
      resourceRunInfoList = it.toList().sortedWith(RunnedJsTimeComparator())
    }
  }

  /**
   * The comparator is generic but casts both arguments. Applying it to anything other than
   * BlinkReceivedResourceResponceInfo throws ClassCastException. The three comparators below
   * follow the same pattern for their own types.
   */
  class BlinkResponseTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
      val result = PatchProxy.applyTwoRefs(o1, o2, this, BlinkResponseTimeComparator::class.java, "1")
      // Any value other than the PatchProxyResult class marker is taken as the comparison result.
      if (result != PatchProxyResult::class.java) {
        return (result as Number).toInt()
      }
      return compareValues((o1 as BlinkReceivedResourceResponceInfo).timeStamp, (o2 as BlinkReceivedResourceResponceInfo).timeStamp)
    }
  }

  class RunnedJsTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
      val result = PatchProxy.applyTwoRefs(o1, o2, this, RunnedJsTimeComparator::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return (result as Number).toInt()
      }
      return compareValues((o1 as RunnedJsInfo).compileStartTimeStamp, (o2 as RunnedJsInfo).compileStartTimeStamp)
    }
  }

  class ResourceLoadTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
      val result = PatchProxy.applyTwoRefs(o1, o2, this, ResourceLoadTimeComparator::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return (result as Number).toInt()
      }
      return compareValues((o1 as ResourceLoadInfo).startTime, (o2 as ResourceLoadInfo).startTime)
    }
  }

  class ResourceInfoTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
      val result = PatchProxy.applyTwoRefs(o1, o2, this, ResourceInfoTimeComparator::class.java, "1")
      if (result != PatchProxyResult::class.java) {
        return (result as Number).toInt()
      }
      // Orders FrameStore entries by timeStamp, with nulls first.
      return compareValues((o1 as FrameStore).timeStamp, (o2 as FrameStore).timeStamp)
    }
  }


  fun collectCodeCacheInfo(sessionLogger: SessionLogger) {
    if (PatchProxy.applyVoidOneRefs(sessionLogger, this, XCacheInfo::class.java, "3")) {
      return
    }
    // Counted before the reporting check, so it is filled even when detailed lists are skipped.
    injectUrlsCodeCacheCount = codeCacheUrls.size
    if (!sessionLogger.isCookieReportEnabled) {
      return
    }
    // If the WebView is gone or returns null, the old array and its count are kept.
    sessionLogger.webViewRef?.get()?.getInjectedCodeCacheWasConsumedScriptUrls()?.let {
      resourceUrlsCodeCacheInjected = it
    }
    resourceUrlsCodeCacheInjectedCount = resourceUrlsCodeCacheInjected?.size
  }

  fun collectPreConnectInfo(sessionLogger: SessionLogger) {
    if (PatchProxy.applyVoidOneRefs(sessionLogger, this, XCacheInfo::class.java, "4")) {
      return
    }
    preConnectHostCount = preConnectHostList?.size
    resolveDnsCount = resolveDnsHostList?.size
    // A null host count is treated as 0, so both a null and an empty preConnectHostList end the
    // method here.
    if ((preConnectHostCount?: 0) < 1) {
      return
    }
    if (!sessionLogger.isCookieReportEnabled) {
      return
    }
    // The host infos come from a static source rather than from the session's WebView.
    KsWebExtensionStatics.getPreConnectHostInfos()?.let {
      val hostInfos = mutableListOf<PreConnectHostInfo?>().apply { addAll(it) }
      preConnectUsedHostInfos = hostInfos
      preConnectUsedHostCount = hostInfos.size
      // Reset to 0, then summed over all infos, where a null info or a null useCount adds 0. For
      // example, use counts of 3 and null give 3.
      preConnectUsedUrlCount = 0
      hostInfos.forEach { info ->
        preConnectUsedUrlCount = (preConnectUsedUrlCount?: 0) + (info?.useCount?: 0)
        if (info != null && !info.host.isNullOrEmpty()) {
          // If several infos match the page host, each one overwrites the fields, so the last
          // match in the list wins.
          if (info.host == sessionLogger.pageInfoModule.pageHost()) {
            if (preConnectDomInfo == null) {
              preConnectDomInfo = PreConnectDomInfo()
            }
            preConnectDomInfo?.connectEndTime = info.timeStamp
            preConnectDomInfo?.proxyResolveEndTime = info.proxyResolveEndTimeStamp
            preConnectDomInfo?.resolvedTime = info.resolvedTimeStamp
            preConnectDomInfo?.resolvedByProxy = info.resolvedByProxy
            preConnectDomInfo?.useExistedConnect = info.usingExistedConnect
          }
        }
      }
    }
  }
}
