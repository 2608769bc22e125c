// Stand-in for the common library's SharedPreferences extension: stores a value of any supported type.
package com.kwai.android.common.ext

import android.content.SharedPreferences

/**
 * Stores the value under the key (asynchronously) and returns the preferences for chaining. Null
 * removes the key; a value of another type is stored as its string form.
 */
fun SharedPreferences.set(key: String, value: Any?): SharedPreferences {
    val editor = edit()
    when (value) {
        null -> editor.remove(key)
        is Boolean -> editor.putBoolean(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is String -> editor.putString(key, value)
        else -> editor.putString(key, value.toString())
    }
    editor.apply()
    return this
}
