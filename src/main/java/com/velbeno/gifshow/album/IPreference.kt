/*
 * Wraps SharedPreferences access: it opens a named store with a mode and lists the keys that store
 * holds.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.content.SharedPreferences

interface IPreference {

    fun getSharePreference(context: Context, name: String, mode: Int): SharedPreferences

    fun getKeySet(sp:SharedPreferences): Set<String>

}
