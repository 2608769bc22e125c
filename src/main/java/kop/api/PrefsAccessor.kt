/*
 * Opens SharedPreferences by name and mode, and lists the keys of a given instance.
 */
package kop.api

import android.content.SharedPreferences

/**
 * SharedPreferences 访问接口。
 */
interface PrefsAccessor {

    fun getKeys(sharedPreferences:SharedPreferences):MutableList<String>

    fun getSharedPreferences(name: String, mode: Int): SharedPreferences
}
