/*
 * Stores a launch-failed counter in SharedPreferences obtained from a caller-supplied factory.
 * setSharedPreferencesInvoker must run before the counter is first read or written. mPreferences
 * is resolved lazily from the lateinit factory and keeps that first instance. Reads default to 0
 * and writes commit synchronously.
 */
package com.kwai.performance.fluency.startup.monitor

import android.annotation.SuppressLint
import android.content.SharedPreferences

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object StartupPreferenceManager {
    private const val PREFERENCE_NAME = "startup_monitor_preference"

    private const val LAUNCH_FAILED_COUNT_KEY = "launchFailedCount"

    private lateinit var mSharedPreferencesInvoker: (name: String) -> SharedPreferences

    fun setSharedPreferencesInvoker(invoker: (name: String) -> SharedPreferences) {
        var patchResult = PatchProxy.applyVoidOneRefs(
            invoker, this,
            StartupPreferenceManager::class.java, "2"
        )
        if (patchResult) {
            return
        }
        mSharedPreferencesInvoker = invoker
    }

    /**
     * Computed once on first access. Replacing the invoker afterwards does not change which
     * SharedPreferences instance is used.
     */
    private val mPreferences: SharedPreferences by lazy { mSharedPreferencesInvoker.invoke(PREFERENCE_NAME) }

    val launchFailedCount: Int
        get() {
            var patchResult = PatchProxy.apply(
                null, this,
                StartupPreferenceManager::class.java, "4"
            )
            if (patchResult != PatchProxyResult::class.java) {
                // A patched value may be any Number and is narrowed with toInt.
                return (patchResult as Number).toInt()
            }
            return mPreferences.getInt(LAUNCH_FAILED_COUNT_KEY, 0)
        }

    @SuppressLint("ApplySharedPref")
    fun setLaunchFailedCount(count: Int) {
        if (PatchProxy.isSupport(StartupPreferenceManager::class.java)) {
            var patchResult = PatchProxy.applyVoidOneRefs(
                count, this,
                StartupPreferenceManager::class.java, "5"
            )
            if (patchResult) {
                return
            }
        }
        // commit writes synchronously and its boolean result is ignored; the annotation above
        // silences the lint warning about choosing commit over apply.
        mPreferences.edit().putInt(LAUNCH_FAILED_COUNT_KEY, count).commit()
    }
}
