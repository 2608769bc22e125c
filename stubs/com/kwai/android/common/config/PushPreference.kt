// Push SDK (outside code): its stored settings (how notifications are combined), on SharedPreferences.
package com.kwai.android.common.config

import android.content.Context
import android.content.SharedPreferences
import com.kwai.android.common.utils.ContextProvider

object PushPreference {

    private const val SP_NAME = "kwai_push_preference"
    private const val KEY_COMBINE_SHOW_NUM = "combine_show_num"
    private const val KEY_COMBINE_BARRIER_MILLS = "combine_barrier_mills"

    private val sp: SharedPreferences
        get() = ContextProvider.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /** How many notifications are shown before further ones are combined; 0 means no limit. */
    @JvmStatic
    fun getCombineShowNum(): Int = sp.getInt(KEY_COMBINE_SHOW_NUM, 0)

    @JvmStatic
    fun setCombineShowNum(num: Int) {
        sp.edit().putInt(KEY_COMBINE_SHOW_NUM, num).apply()
    }

    /** Time window, in milliseconds, in which notifications are combined. */
    @JvmStatic
    fun getCombineBarrierMills(): Long = sp.getLong(KEY_COMBINE_BARRIER_MILLS, 0L)

    @JvmStatic
    fun setCombineBarrierMills(mills: Long) {
        sp.edit().putLong(KEY_COMBINE_BARRIER_MILLS, mills).apply()
    }
}
