/*
 * Stores and reads the current app version, the previous app version and the last upgrade time,
 * each under its own key in the preference file named AppSharedPreference. Each accessor first
 * offers the call to PatchProxy and falls through to the preferences only when no patch result
 * comes back. The three keys are written independently, so copying the current version into the
 * last one is up to the caller.
 */
package app

import android.content.SharedPreferences
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import preference.PreferenceFactory

object AppVersionPrefs {
    @JvmField
    val prefs = PreferenceFactory.get("AppSharedPreference") as SharedPreferences
    const val APP_VERSION_KEY = "app_version"
    const val LAST_APP_VERSION_KEY = "last_app_version"
    const val LAST_UPGRADE_TIME_KEY = "last_app_upgrade_time"

    fun getAppVersion(): String {
        val patchProxyResult = PatchProxy.apply(
            null,
            this,
            AppVersionPrefs::class.java,
            "1"
        )
        // Any result other than the PatchProxyResult class object is the patched value and is
        // returned instead; a missing or null entry reads as an empty string.
        if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as String
        return prefs.getString(APP_VERSION_KEY, "") ?: ""
    }

    fun setAppVersion(version: String) {
        if (PatchProxy.applyVoidOneRefs(version, this, AppVersionPrefs::class.java, "2")) return
        prefs.edit().putString(APP_VERSION_KEY, version).apply()
    }

    fun getLastAppVersion(): String {
        val patchProxyResult = PatchProxy.apply(
            null,
            this,
            AppVersionPrefs::class.java,
            "3"
        )
        if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as String
        return prefs.getString(LAST_APP_VERSION_KEY, "") ?: ""
    }

    fun setLastAppVersion(version: String) {
        if (PatchProxy.applyVoidOneRefs(version, this, AppVersionPrefs::class.java, "4")) return
        prefs.edit().putString(LAST_APP_VERSION_KEY, version).apply()
    }

    fun setLastAppUpgradeTime(time: Long) {
        // Unlike the other accessors here, this one asks isSupport before offering the call to the
        // patch.
        if (PatchProxy.isSupport(AppVersionPrefs::class.java) && PatchProxy.applyVoidOneRefs(
                time,
                this,
                AppVersionPrefs::class.java,
                "5"
            )
        ) return
        prefs.edit().putLong(LAST_UPGRADE_TIME_KEY, time).apply()
    }

    fun getLastAppUpgradeTime(): Long {
        val patchProxyResult = PatchProxy.apply(
            null,
            this,
            AppVersionPrefs::class.java,
            "6"
        )
        // A patched Number is narrowed with toLong; without a patch, an absent entry reads as 0.
        if (patchProxyResult != PatchProxyResult::class.java) return (patchProxyResult as Number).toLong()
        return prefs.getLong(LAST_UPGRADE_TIME_KEY, 0L)
    }
}
