package monitor

import android.content.SharedPreferences

object SpUtils {
    /** Every key the preferences hold right now (a copy, safe to iterate while editing). */
    @JvmStatic
    fun getAllKeys(prefs: SharedPreferences): Set<String> = prefs.all.keys.toSet()
}
