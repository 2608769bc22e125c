package com.kwai.kxb.service

import com.kwai.kxb.Kxb
import com.kwai.kxb.KxbManager
import com.kwai.kxb.PlatformType
import com.google.gson.reflect.TypeToken
import services.InstanceParams
import java.lang.reflect.Type

internal object ExpConfig {

  /**
   * Parsed once; a missing key, bad JSON or any thrown error leaves it null, so every bundle then
   * counts as unconfigured.
   */
  private val mMultiVersionBundleConfig: InstanceParams? by lazy {
    try {
      KxbManager.getConfig()
          .getSwitchProvider()
          .getJsonValue("kxb_cache_multi_version_config", null)
          ?.let { Kxb.getGson().fromJson(it, InstanceParams::class.java) }
    } catch (throwable: Throwable) {
      KxbLog.e("getMultiVersionBundleConfig", throwable)
      null
    }
  }

  /**
   * These lazy flags are read once per process; the functions below re-read the switch on every
   * call.
   */
  val isLogNetRequestEnabled: Boolean by lazy {
    getExpValue("kxbLogNetRequest", Boolean::class.java, false)
  }

  val isBundleDirEmptyCheckEnabled: Boolean by lazy {
    getExpValue("kxb_bundle_dir_empty_check", Boolean::class.java, true)
  }

  val isNotifyAvailableBundleChangedEnabled: Boolean by lazy {
    getExpValue("kxb_notify_available_bundle_changed", Boolean::class.java, true)
  }

  /**
   * 获取 bundle 对应的多版本数量
   *
   * @param bundleId bundleId
   * @return > 0：版本数；0：不在配置内
   */
  fun getMultiVersionBundleValue(bundleId: String): Long {
    // Also returns 0 when the config failed to load.
    mMultiVersionBundleConfig?.let {
      if (it.contains(bundleId)) {
        return it.getVersionCount()
      }
    }
    return 0
  }

  /**
   * 是否跳过服务端下发的KDS最小增量Bundle版本校验
   */
  fun isSkipServerMinBundleVersionCheck(): Boolean {
    return getExpValue("kds_skip_server_min_bundle_version_check", Boolean::class.java, true)
  }

  /**
   * 返回key对应的历史version
   */
  fun getKSwitchRollbackVersions(key: String): List<Int> {
    // Any failure yields an empty list rather than propagating.
    return try {
      KxbManager.getConfig().getSwitchProvider().getJsonValue(key, null)
          ?.toRollbackVersions()
          ?.map { info -> info.versionCode() }
          ?: emptyList()
    } catch (e: Throwable) {
      KxbLog.e("getKSwitchRollbackVersion: $key", e)
      emptyList()
    }
  }

  /**
   * 上次接口请求失败时，是否跳过冻结限制
   */
  fun isSkipFreezeLimitOnLastInterfaceFailEnabled(): Boolean {
    return getExpValue("kxb_skip_freeze_limit_on_last_interface_fail", Boolean::class.java, false)
  }

  fun isPreloadPriorityDowngradeEnabled(): Boolean {
    return getExpValue("kxb_preload_priority_downgrade", Boolean::class.java, false)
  }

  /**
   * Whether update requests are written to the log in full.
   */
  val isLogEnabled: Boolean by lazy {
    getExpValue("kxb_log_enabled", Boolean::class.java, false)
  }

  /**
   * How many ids one store operation takes when SQLite refuses a longer list (999 is SQLite's
   * default limit of variables per statement).
   */
  fun getDbChunkSize(): Int {
    return getExpValue("kxb_db_chunk_size", Int::class.java, 999)
  }

  /**
   * 获取接口缓存的过期时间(毫秒)
   */
  fun getResponseCacheExpireInterval(): Int {
    // Default 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes.
    return getExpValue("kxb_response_cache_expire_interval", Int::class.java, 30 * 60 * 1000)
  }


  /**
   * How many seconds a bundle download may take before it is cancelled; -1 (the default) sets no
   * limit. Re-read on every download.
   */
  val downloadTimeoutSeconds: Long
    get() = getExpValue("kxb_download_timeout_seconds", Long::class.java, -1L)

  /**
   * What to do when a preload starts while another runs: 0 run both, 1 drop the new one, 2 cancel
   * the running one.
   */
  fun preloadConflictStrategy(): Int {
    return getExpValue("kxb_preload_conflict_strategy", Int::class.java, 0)
  }

  /**
   * How long (ms) the cached update answer stays fresh for each bundle, per platform; read once.
   */
  val bundleExpire: Map<PlatformType, Map<String, Long>> by lazy {
    try {
      KxbManager.getConfig().getSwitchProvider().getJsonValue("kxb_bundle_expire_config", null)
          ?.let {
            Kxb.getGson().fromJson<Map<PlatformType, Map<String, Long>>>(
                it, object : TypeToken<Map<PlatformType, Map<String, Long>>>() {}.type)
          }
          ?: emptyMap()
    } catch (throwable: Throwable) {
      KxbLog.e("getBundleExpire", throwable)
      emptyMap()
    }
  }

  /**
   * The lowest version of each bundle that may be used, per platform (switch
   * kxb_min_bundle_version); read once.
   */
  private val minBundleVersions: Map<PlatformType, Map<String, Int>> by lazy {
    try {
      KxbManager.getConfig().getSwitchProvider().getJsonValue("kxb_min_bundle_version", null)
          ?.let {
            Kxb.getGson().fromJson<Map<PlatformType, Map<String, Int>>>(
                it, object : TypeToken<Map<PlatformType, Map<String, Int>>>() {}.type)
          }
          ?: emptyMap()
    } catch (throwable: Throwable) {
      KxbLog.e("getMinBundleVersion", throwable)
      emptyMap()
    }
  }

  /**
   * The lowest version of [bundleId] that may be used on [platformType]; 0 when none is set.
   */
  fun getMinBundleVersion(bundleId: String, platformType: PlatformType): Int {
    return minBundleVersions[platformType]?.get(bundleId) ?: 0
  }

  /**
   * The switch [key] read as [clazz]; [defaultValue] when it is unset or unreadable.
   */
  fun <T> getConfig(key: String, clazz: Class<T>, defaultValue: T): T {
    return try {
      getExpValue(key, clazz, defaultValue)
    } catch (throwable: Throwable) {
      KxbLog.e("getConfig: $key", throwable)
      defaultValue
    }
  }

  /**
   * Falls back to defaultValue when the provider returns null.
   */
  private fun <T> getExpValue(key: String, type: Type, defaultValue: T): T {
    return KxbManager.getConfig()
        .getSwitchProvider()
        .getValue(key, type, defaultValue)
        ?.let { it } ?: defaultValue
  }
}
