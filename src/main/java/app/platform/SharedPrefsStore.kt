/*
 * Context-backed SharedPrefsSource that opens preferences through Context.getSharedPreferences and
 * lists their keys.
 */
package app.platform

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsStore(
        val mContext: Context,
) : SharedPrefsSource {
    override fun getSharedPreference(
            name: String,
            mode: Int,
    ): SharedPreferences = mContext.getSharedPreferences(name, mode)

    /**
     * Copies the key set of getAll() into a new list; an empty file gives an empty list.
     */
    override fun getAllKeys(sharedPreferences: SharedPreferences) = sharedPreferences.all.keys.toList()
}
