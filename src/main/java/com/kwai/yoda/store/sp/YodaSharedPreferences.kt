/*
 * Reads and writes three values in one private preferences file. Each setter uses apply, so the
 * new value is visible at once and the disk write happens asynchronously.
 */
package com.kwai.yoda.store.sp

import android.content.Context
import android.content.SharedPreferences
import com.kwai.middleware.azeroth.Azeroth2

/**
 * The web container's offline-package settings in one preferences file: the stored package
 * version, the user agent and the code-cache tag.
 */
class YodaSharedPreferences(context: Context = Azeroth2.getContext()) {

  /**
   * Opened once per instance; the default argument lets callers build it without passing a
   * context.
   */
  private val preferences: SharedPreferences =
      context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

  /**
   * A version that was never stored reads as 0.
   */
  fun getVersion(): Int = preferences.getInt(KEY_VERSION, 0)

  fun setVersion(version: Int) {
    preferences.edit().putInt(KEY_VERSION, version).apply()
  }

  /**
   * A missing user agent reads as the empty string, not null; getCodeCacheTag does the same.
   */
  fun getUserAgent(): String = preferences.getString(KEY_USER_AGENT, null) ?: ""

  fun setUserAgent(userAgent: String) {
    preferences.edit().putString(KEY_USER_AGENT, userAgent).apply()
  }

  fun getCodeCacheTag(): String = preferences.getString(KEY_CODE_CACHE_TAG, null) ?: ""

  fun setCodeCacheTag(tag: String) {
    preferences.edit().putString(KEY_CODE_CACHE_TAG, tag).apply()
  }

  companion object {
    private const val PREFERENCES_NAME = "yoda_offline_package"
    private const val KEY_VERSION = "version"
    private const val KEY_USER_AGENT = "user_agent"
    private const val KEY_CODE_CACHE_TAG = "code_cache_tag"
  }
}
