/*
 * Abstraction for opening named Android SharedPreferences and listing their keys; mode defaults to
 * MODE_PRIVATE.
 */
package app.platform

import android.content.SharedPreferences

interface SharedPrefsSource {
    fun getSharedPreference(
            name: String,
            mode: Int = android.content.Context.MODE_PRIVATE,
    ): SharedPreferences

    fun getAllKeys(sharedPreferences: SharedPreferences): List<String>
}
