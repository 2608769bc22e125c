/*
 * Serves SharedPrefsSource through the Kop PrefsAccessor, with a fixed fallback for unnamed
 * preferences.
 */
package app.kop.adapter

import android.content.SharedPreferences
import app.platform.SharedPrefsSource

/**
 * Adapter for KxB SharedPrefsSource interface.
 * Delegates to Kop PrefsAccessor for shared preferences access.
 */
class KopSharedPrefsAdapter(
    private val mKopSharedPreferencesService: kop.api.PrefsAccessor
) : SharedPrefsSource {

    override fun getAllKeys(sharedPreferences: SharedPreferences): List<String> {
        return mKopSharedPreferencesService.getKeys(sharedPreferences)
    }

    override fun getSharedPreference(name: String, mode: Int): SharedPreferences {
        // An empty name would otherwise be passed through, so it is replaced by a fixed default
        // file name; the mode is passed on unchanged.
        val prefName = name.ifEmpty { "DefaultKxbSharePreference" }
        return mKopSharedPreferencesService.getSharedPreferences(prefName, mode)
    }
}
