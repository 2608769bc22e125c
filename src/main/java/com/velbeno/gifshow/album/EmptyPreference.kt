/*
 * Implements IPreference directly on the platform: preferences come from
 * Context.getSharedPreferences, and the key set comes from the map returned by getAll.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.content.SharedPreferences

class EmptyPreference : IPreference {
    override fun getSharePreference(
        context: Context,
        name: String,
        mode: Int
    ): SharedPreferences {
        return context.getSharedPreferences(name, mode)
    }

    override fun getKeySet(sp: SharedPreferences): Set<String> {
        return sp.all.keys
    }
}
