/*
 * Keeps crash-monitor state, such as launch details and history string sets, in one
 * SharedPreferences file named by prefFileName. That file is obtained through an invoker function
 * the caller supplies. The preferences object is created lazily on the first getPreferences call,
 * so setSharedPreferencesInvoker must run before any getter or setter except the session-history
 * pair. That pair checks initialization and either skips the write or returns null. Writes use
 * apply(), so the disk write is queued asynchronously while reads right after see the new
 * in-memory value.
 */
package com.kwai.performance.stability.crash.monitor

import android.content.SharedPreferences
import java.util.HashSet

object CrashMonitorPreferenceManager {

  const val prefFileName = "crash_monitor_pref"
  /**
   * Set by setSharedPreferencesInvoker; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var mSharedPreferencesInvoker: (name: String) -> SharedPreferences

  const val versionKey = "version"

  const val launchedKey = "launched"

  const val abiKey = "abi"

  const val taskIdKey = "task_id"

  const val currentActivityKey = "current_activity"

  const val pageKey = "page"

  const val robustInfoKey = "robust_info"

  const val deviceInfoKey = "device_info"

  const val firstLaunchKey = "first_launch"

  const val launchTimeKey = "launch_time"

  const val crashHistoryKey = "crash_history"

  const val nativeCrashHistoryKey = "native_crash_history"

  const val anrHistoryKey = "anr_history"

  const val sessionHistoryKey = "session_history"

  /**
   * The invoker is called once, on first access; replacing it later has no effect on the
   * already-created preferences.
   */
  private val mPreferences by lazy {
    mSharedPreferencesInvoker(prefFileName)
  }

  fun setSharedPreferencesInvoker(sharedPreferencesInvoker: (name: String) -> SharedPreferences) {
    mSharedPreferencesInvoker = sharedPreferencesInvoker
  }

  fun getPreferences(): SharedPreferences {
    return mPreferences
  }

  fun setVersion(version: String) {
    getPreferences().edit()
        .putString(versionKey, version)
        .apply()
  }

  fun getVersion(): String? {
    // Returns "Unknown" when never set, as the other string getters do, except getDeviceInfo,
    // which defaults to an empty string.
    return getPreferences().getString(versionKey, "Unknown")
  }

  fun setLaunched(launched: Boolean) {
    getPreferences().edit()
        .putBoolean(launchedKey, launched)
        .apply()
  }

  fun getLaunched(): Boolean {
    return getPreferences().getBoolean(launchedKey, false)
  }

  fun setAbi(abi: String) {
    getPreferences().edit()
        .putString(abiKey, abi)
        .apply()
  }

  fun getAbi(): String? {
    return getPreferences().getString(abiKey, "Unknown")
  }

  fun setTaskId(taskId: String) {
    getPreferences().edit()
        .putString(taskIdKey, taskId)
        .apply()
  }

  fun getTaskId(): String? {
    return getPreferences().getString(taskIdKey, "Unknown")
  }

  fun setCurrentActivity(activity: String) {
    getPreferences().edit()
        .putString(currentActivityKey, activity)
        .apply()
  }

  fun getCurrentActivity(): String? {
    return getPreferences().getString(currentActivityKey, "Unknown")
  }

  fun getPage(): String? {
    return getPreferences().getString(pageKey, "Unknown")
  }

  fun setRobustInfo(robustInfo: String) {
    getPreferences().edit()
        .putString(robustInfoKey, robustInfo)
        .apply()
  }

  fun getRobustInfo(): String? {
    return getPreferences().getString(robustInfoKey, "Unknown")
  }

  fun setDeviceInfo(deviceInfo: String) {
    getPreferences().edit()
        .putString(deviceInfoKey, deviceInfo)
        .apply()
  }

  fun getDeviceInfo(): String? {
    return getPreferences().getString(deviceInfoKey, "")
  }

  /**
   * Returns 0 when no launch time has been stored.
   */
  fun getLaunchTime(): Long {
    return getPreferences().getLong(launchTimeKey, 0)
  }

  fun setCrashHistory(historySet: Set<String>) {
    getPreferences().edit()
        .putStringSet(crashHistoryKey, historySet)
        .apply()
  }

  fun getCrashHistory(): Set<String>? {
    // Under the SharedPreferences contract the returned set must not be modified; build a new set
    // and pass it to setCrashHistory instead.
    return getPreferences().getStringSet(crashHistoryKey, HashSet())
  }

  fun setNativeCrashHistory(historySet: Set<String>) {
    getPreferences().edit()
        .putStringSet(nativeCrashHistoryKey, historySet)
        .apply()
  }

  fun getNativeCrashHistory(): Set<String>? {
    return getPreferences().getStringSet(nativeCrashHistoryKey, HashSet())
  }

  fun setAnrHistory(historySet: Set<String>) {
    getPreferences().edit()
        .putStringSet(anrHistoryKey, historySet)
        .apply()
  }

  fun getAnrHistory(): Set<String>? {
    return getPreferences().getStringSet(anrHistoryKey, HashSet())
  }

  fun setSessionHistory(historySet: Set<String>) {
    // Unlike the other setters, this skips the write without error if no invoker has been supplied
    // yet.
    if(!::mSharedPreferencesInvoker.isInitialized)
      return
    getPreferences().edit()
        .putStringSet(sessionHistoryKey, historySet)
        .apply()
  }

  fun getSessionHistory(): Set<String>? {

    return if(!::mSharedPreferencesInvoker.isInitialized) {
      null
    } else {
      // The default is null, not an empty set, so a null result can mean either no stored history
      // or no invoker yet.
      getPreferences().getStringSet(sessionHistoryKey, null)
    }
  }

}
