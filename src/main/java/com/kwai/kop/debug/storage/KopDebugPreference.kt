/*
 * Persists Kop debug settings in a private SharedPreferences file and exposes them as properties
 * that read and write straight through it. The file is opened lazily on first property access, so
 * Kop.kopConfig must already hold a context by then. Enum settings are stored by ordinal. The
 * bundle manager choice is also served through getBundleManagerType.
 */
package com.kwai.kop.debug.storage

import android.content.Context
import android.content.SharedPreferences
import bundlemanager.BundleManagerTypeProvider
import com.kwai.kop.Kop
import com.kwai.kop.KopBundleManagerType

object KopDebugPreference : BundleManagerTypeProvider {

  private const val PREFERENCE_NAME = "kop_debug"

  private const val PRELOAD_ENABLED_KEY = "preload_enabled"
  private const val RESPONSE_CACHE_ENABLED_KEY = "response_cache_enabled"
  private const val FILE_BROWSER_SERVICE_ENABLED_KEY = "file_browser_service_enabled"
  private const val MAIN_SUB_ENABLED_KEY = "main_sub_enabled"
  private const val BUNDLE_MANAGER_TYPE_KEY = "bundle_manager_type"

  var preloadEnabled: Boolean
    get() = getSharedPreferences().getBoolean(PRELOAD_ENABLED_KEY, true)
    set(enabled) {
      // apply() writes to disk in the background, but the next getter already sees the new value
      // from memory.
      getSharedPreferences().edit().putBoolean(PRELOAD_ENABLED_KEY, enabled).apply()
    }

  var responseCacheEnabled: Boolean
    get() = getSharedPreferences().getBoolean(RESPONSE_CACHE_ENABLED_KEY, true)
    set(enabled) {
      getSharedPreferences().edit().putBoolean(RESPONSE_CACHE_ENABLED_KEY, enabled).apply()
    }

  var fileBrowserServiceEnabled: Boolean
    get() = getSharedPreferences().getBoolean(FILE_BROWSER_SERVICE_ENABLED_KEY, false)
    set(enabled) {
      getSharedPreferences().edit().putBoolean(FILE_BROWSER_SERVICE_ENABLED_KEY, enabled).apply()
    }

  /**
   * Stored as the enum ordinal with SWITCH as the default, so reordering KopDebugControl constants
   * changes what saved values mean.
   */
  var mainSubControl: KopDebugControl
    get() = KopDebugControl.values()[getSharedPreferences().getInt(
        MAIN_SUB_ENABLED_KEY, KopDebugControl.SWITCH.ordinal)]
    set(control) {
      getSharedPreferences().edit().putInt(MAIN_SUB_ENABLED_KEY, control.ordinal).apply()
    }

  /**
   * Kept as a raw Int, and getBundleManagerType maps it back by index, so only ordinals of
   * KopDebugBundleManagerControl (0 to 2) are meaningful here.
   */
  var bundleManagerControlOrdinal: Int
    get() = getSharedPreferences().getInt(
        BUNDLE_MANAGER_TYPE_KEY, KopDebugBundleManagerControl.BY_SWITCH.ordinal)
    set(type) {
      getSharedPreferences().edit().putInt(BUNDLE_MANAGER_TYPE_KEY, type).apply()
    }

  override fun getBundleManagerType(): KopBundleManagerType {
    val ordinal = bundleManagerControlOrdinal
    return when (KopDebugBundleManagerControl.values()[ordinal]) {
      // BY_SWITCH falls back to the provider's default choice
      KopDebugBundleManagerControl.BY_SWITCH -> super.getBundleManagerType()
      KopDebugBundleManagerControl.KXB -> KopBundleManagerType.KXB
      KopDebugBundleManagerControl.KSK -> KopBundleManagerType.KSK
    }
  }

  private val sharedPreferenceLazy: Lazy<SharedPreferences> = lazy {
    Kop.kopConfig.context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
  }

  private fun getSharedPreferences(): SharedPreferences {
    return sharedPreferenceLazy.value
  }
}
