/*
 * Keeps a set of timestamp strings in SharedPreferences under a single key. initPreferences must
 * run before any other call, because preferences is lateinit and reading it earlier throws.
 */
package app.exit.upload

import android.content.SharedPreferences

object ExitHistoryStore {

    const val prefsName = "app_exit_info_upload_history"

    const val timestampsKey = "timestamps"

    lateinit var preferences: SharedPreferences

    fun initPreferences(sharedPreferencesInvoker: (name: String) -> SharedPreferences) {
        preferences = sharedPreferencesInvoker(prefsName)
    }

    /**
     * Replaces the whole stored set; nothing already stored is kept.
     */
    fun saveHistory(history: Set<String>) {
        preferences.edit().putStringSet(timestampsKey, history).apply()
    }

    fun getTimestamps(): Set<String>? = preferences.getStringSet(timestampsKey, null)

    fun addTimestamps(items: Set<String>) {
        val original = preferences.getStringSet(timestampsKey, null)?.toMutableSet()
        val history = items.toMutableSet()
        // Merges into a fresh mutable copy, so duplicates collapse; when nothing is stored yet,
        // only the new items are saved.
        original?.let { history.addAll(it) }
        preferences.edit().putStringSet(timestampsKey, history).apply()
    }
}
