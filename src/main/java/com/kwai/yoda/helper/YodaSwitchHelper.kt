/*
 * Reads remote feature switches through Azeroth2.getSwitch() and turns them into booleans, sizes
 * and per-page URL rules for WebView code. Most switches are read again on each access, with a
 * false or numeric default when no switch store exists, while a few are kept in fields after their
 * first read. Page rule maps are fetched by key into pageUrlCache on first use, and a listener
 * registered at that moment overwrites the cache entry whenever the remote value changes.
 * matchesUri and matchesPageUrl then test a Uri's host and path against those maps.
 */
package com.kwai.yoda.helper

import android.net.Uri
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener
import logging.Logger
import reflect.TypeReference
import util.StringUtils
import webview.DimenRes
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

object YodaSwitchHelper {

  private const val TAG = "YodaSwitchHelper"

  private const val notPatchMsgKey = "yoda_not_patch_msg"
  /**
   * Evaluated once, on first access, under Kotlin's default synchronized lazy, so later remote
   * changes to this switch are not seen.
   */
  private val notPatchMsgLazy = lazy {
    isSwitchEnabled(notPatchMsgKey)
  }
  val isNotPatchMsgEnabled: Boolean
    get() = notPatchMsgLazy.value

  /** The same switch, for callers that ask by call. */
  @JvmName("notPatchMsgEnabled")
  fun isNotPatchMsgEnabled(): Boolean = notPatchMsgLazy.value

  //disconnect 无缓存配置开关
  private const val disconnectNoCacheKey = "yoda_disconnect_with_no_cache_config"

  const val offlineRangeKey = "offline_range_enable"

  //白屏检测白名单开关
  const val blankCheckWhiteListKey = "yoda_webview_blank_check_white_list"
  /**
   * Keyed by page flag; once a key is present it stays present, because both the first fetch and
   * the change listener store listCache instead of null.
   */
  private val pageUrlCache = ConcurrentHashMap<String, Map<String, List<Map<String, String>>>>()
  /**
   * An anonymous subclass keeps the full generic type at runtime, so the switch store can
   * deserialize the nested rule map for getValue and addObserver.
   */
  val switchType: Type = object : TypeReference<Map<String, List<Map<String, String>>>>() {}.type
  /**
   * Shared empty fallback, used as the default value and as the stored value when a switch is
   * missing or cleared.
   */
  val listCache: MutableMap<String, MutableList<Map<String, String>>> = mutableMapOf<String, MutableList<Map<String, String>>>()
  private val changeListener =
    object : IKwaiSwitchValueChangeListener<Map<String, List<Map<String, String>>>> {
      // Called for each key registered in registerSwitchListener; a null value becomes listCache,
      // so getPageUrlList keeps taking its cached branch.
      override fun onChanged(key: String, value: Map<String, List<Map<String, String>>>?) {
        Logger.log(TAG, "onChanged, key:$key, value:$value")
        pageUrlCache[key] = value ?: listCache
      }
    }


  @JvmStatic
  val isCodeCacheEnabled: Boolean
    get() = Azeroth2.getSwitch()?.getBooleanValue(key = codeCacheEntranceKey, defaultValue = false) ?: false

  /**
   * In seconds; a negative remote value is clamped to 0, and 10 is used when no switch store
   * exists.
   */
  @JvmStatic
  val codeCacheForegroundDelay: Long
    get() = maxOf(0L, Azeroth2.getSwitch()?.getLongValue(key = codeCacheForegroundDelayKey, defaultValue = 10L) ?: 10L)

  const val codeCacheEntranceKey = "yoda_code_cache_entrance_enable"

  private const val codeCacheForegroundDelayKey = "yoda_code_cache_foreground_delay_s"

  const val codeCacheMaxSizeKey = "yoda_code_cache_max_size_mb"

  const val codeCacheMinFileSizeKey = "yoda_code_cache_min_file_size_kb"

  /**
   * Megabytes to bytes: the default 200 gives 200 × 1024 × 1024 = 209,715,200; negative values
   * clamp to 0.
   */
  private val codeCacheMaxSizeBytes: Long
    get() = maxOf(0L, Azeroth2.getSwitch()?.getLongValue(key = codeCacheMaxSizeKey, defaultValue = 200L) ?: 200L) * 1024L * 1024L

  /**
   * Kilobytes to bytes: for example, 64 gives 65,536; the default is 0.
   */
  private val codeCacheMinFileSizeBytes: Long
    get() = maxOf(0L, Azeroth2.getSwitch()?.getLongValue(key = codeCacheMinFileSizeKey, defaultValue = 0L) ?: 0L) * 1024L


  /**
   * Uses regex path rules, first from the "*" entry and then from the entry for the exact host;
   * returns false when the flag yields no map.
   */
  @JvmStatic
  fun matchesPageUrl(uri: Uri, pageFlag: String?) = getPageUrlList(pageFlag)?.let {
    matchesPageRules(uri, it)
  } ?: false

  @JvmStatic
  val isWebDebuggerEnabled: Boolean
    get() = Azeroth2.getSwitch()?.getBooleanValue(key = webDebuggerKey, defaultValue = false) ?: false


  private const val webDebuggerKey = "yoda_web_enable_debugger"

  private const val emptyKey = ""


  private const val debugInspectorKey = "yoda_enable_debug_inspector"


  private var cachedSwitch: Boolean? = null

  private var hostCntCache: Boolean? = null

  @JvmStatic
  val isHostCntEnabled: Boolean
    get() {
      // The first read is stored in hostCntCache and returned on every later call, so a remote
      // change has no effect for the life of this object.
      return hostCntCache ?: (Azeroth2.getSwitch()?.getBooleanValue(key = hostCntKey, defaultValue = false) ?: false).apply {
        hostCntCache = this
      }
    }

  @JvmStatic
  val isOfflineRangeEnabled: Boolean
    get() = Azeroth2.getSwitch()?.getBooleanValue(key = offlineRangeKey, defaultValue = false) ?: false


  private const val hostCntKey = "yoda_host_cnt_enable"


  private const val originImgKey = "origin_img_enable"


  /**
   * An explicit pageUrlList takes precedence over the flag lookup. Keys are case-sensitive host
   * suffixes, so key "b.c" accepts host "a.b.c", and paths here use substring matching, not regex.
   */
  @JvmStatic
  fun matchesUri(uri: Uri, pageFlag: String? = null, pageUrlList: Map<String, List<Map<String, String>>>? = null): Boolean {
    val list = pageUrlList ?: getPageUrlList(pageFlag)
    return if (list != null) {
      // 空 key 匹配所有 host，其余按 host 后缀匹配
      list.filterKeys { rule ->
        rule.isEmpty() || (uri.host?.endsWith(rule, false) ?: false)
      }.any { (_, value) ->
        matchesPathRules(value, uri.path, false)
      }
    } else {
      false
    }
  }

  /**
   * The form the session logger asks by: a switch key, or the switch map itself.
   */
  @JvmStatic
  fun u(uri: Uri, pageFlag: String? = null, switchMap: Map<String, List<Map<String, String>>>? = null): Boolean =
    matchesUri(uri, pageFlag, switchMap)

  /**
   * recordUrl 是传统的全路径 url
   */
  @JvmStatic
  fun matchesUrl(recordUrl: String, pageFlag: String?, pageUrlList: Map<String, List<Map<String, String>>>?): Boolean {
    return try {
      // Any exception from parsing or matching makes the result false.
      val uri = Uri.parse(recordUrl)
      matchesUri(uri, pageFlag, pageUrlList)
    } catch (e: Exception) {
      false
    }
  }


  private const val setLocationCookieKey = "enable_set_location_to_cookie"

  const val bridgeHandlerInitFix = ""

  private var bridgeHandlerInitCache: Boolean? = null

  @JvmStatic
  fun isBridgeHandlerInitFixEnabled(): Boolean {
    // Reads the switch once, under its own literal key; later calls return the stored value.
    if (bridgeHandlerInitCache == null) {
      bridgeHandlerInitCache = Azeroth2.getSwitch()?.getBooleanValue(key = "yoda_bridge_handler_init_fix", defaultValue = false) ?: false
    }
    return bridgeHandlerInitCache ?: false
  }


  const val getSystemServicePreInitKey = "yoda_get_system_service_pre_init"

  private var trickyContextConfigKey = "yoda_tricky_context_config"

  var trickyContextConfig: DimenRes? = null

  @JvmStatic
  fun initTrickyContextConfig() {
    // Once a config object is loaded, later calls do nothing; if the gate switch is off or the
    // lookup returns null, the next call tries again.
    if (trickyContextConfig != null) {
      return
    }
    val velvara = Azeroth2;
    if (velvara.getSwitch()?.getBooleanValue(key = getSystemServicePreInitKey, defaultValue = false) == true) {
      Logger.log(TAG, "getSystemService, updateTrickyContextConfig");
      trickyContextConfig = velvara.getSwitch()?.getObjectValue(null, trickyContextConfigKey, DimenRes::class.java, null)
    }
  }

  private fun isSwitchEnabled(key: String): Boolean {
    return Azeroth2.getSwitch()?.getBooleanValue(key = key, defaultValue = false) ?: false
  }

  private fun getPageUrlList(pageFlag: String?): Map<String, List<Map<String, String>>>? {
    if (pageFlag.isNullOrEmpty()) return null
    return if (pageUrlCache.containsKey(pageFlag)) {
      pageUrlCache[pageFlag]
    } else {
      // Runs only while this flag is absent from the cache.
      val list: Map<String, List<Map<String, String>>>? =
        Azeroth2.getSwitch()?.getValue(key = pageFlag, type = switchType, defaultValue = listCache)
      Logger.log(TAG, "getPageUrlList, put key:$pageFlag, value:$list")
      // The caller gets null on this first miss, while later calls get the empty listCache; both
      // make the matchers return false.
      pageUrlCache[pageFlag] = list ?: listCache
      // 监听配置变化
      registerSwitchListener(pageFlag)
      return list
    }
  }

  private fun registerSwitchListener(key: String) {
    Azeroth2.getSwitch()?.addObserver(key = key, type = switchType, defaultValue = listCache, listener = changeListener)
  }

  private fun matchesPageRules(uri: Uri, pageUrlList: Map<String, List<Map<String, String>>>): Boolean {
    // The "*" entry applies to every host and is checked first.
    if (matchesPathRules(pageUrlList["*"], uri.path, true)) {
      return true
    }
    uri.host?.let {
      // Only an exact host key is looked up here, unlike the suffix match in matchesUri.
      return matchesPathRules(pageUrlList[it], uri.path, true)
    }
    return false
  }

  private fun matchesPathRules(rules: List<Map<String, String>>?, path: String?, isPathReg: Boolean): Boolean {
    rules ?: return false
    for (rule in rules) {
      // The first matching rule wins; each rule's "path" entry is the pattern.
      if (matchesPath(rule["path"], path, isPathReg)) {
        return true
      }
    }
    return false
  }

  /**
   * A rule matches if its path is empty, equals the current path (compared by MD5 digest), fully
   * matches it as a regex when isPathReg is true, or is a substring of it otherwise. For example,
   * rule "/a/.*" against path "/a/b" matches only in regex mode.
   */
  private fun matchesPath(rulePath: String?, currentPath: String?, isPathReg: Boolean): Boolean =
    rulePath == "" ||
        StringUtils.toMD5(rulePath) == StringUtils.toMD5(currentPath) ||
        (isPathReg && rulePath != null && currentPath?.matches(Regex(rulePath)) == true) ||
        (!isPathReg && currentPath?.contains(rulePath ?: "") == true)
}
