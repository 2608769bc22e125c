// Push SDK (outside code): the key-value store it keeps vendor tokens in, on the app's SharedPreferences.
package com.kwai.lib.interfacies

import android.content.Context
import android.content.SharedPreferences
import com.kwai.android.common.utils.ContextProvider

object SpAdapter {

    private const val SP_NAME = "kwai_push_sp"

    private val sp: SharedPreferences
        get() = ContextProvider.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? = sp.getString(key, defaultValue)

    @JvmStatic
    fun put(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }
}
