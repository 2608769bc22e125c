/*
 * Lets the plugin framework open named preference stores through PreferenceFactory and list the
 * keys they hold.
 */
package app.prefs

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import kop.api.PrefsAccessor
import preferences.PreferenceFactory

class PreferenceKeyProvider : PrefsAccessor {
    override fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
        return PreferenceFactory.get(name, mode)
    }

    override fun getKeys(sharedPreferences: SharedPreferences): MutableList<String> {
        // MMKV stores report their keys through allKeys(), which may return null; that case gives
        // an empty list instead of failing.
        if (sharedPreferences is MMKV) {
            return sharedPreferences.allKeys()?.toMutableList() ?: mutableListOf()
        }
        return sharedPreferences.all.keys.toMutableList()
    }

}
