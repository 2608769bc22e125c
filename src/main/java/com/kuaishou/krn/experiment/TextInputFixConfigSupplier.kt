/*
 * Loads the TextFixConfig stored under "krnEnableTextInputFixed". A default-constructed instance
 * covers a missing config or a null lookup, and the result is logged each time invoke runs.
 */
package com.kuaishou.krn.experiment

import com.google.gson.reflect.TypeToken
import com.kuaishou.krn.KrnInternalManager
import text.TextFixConfig
import log.KrnLogger

internal object TextInputFixConfigSupplier : Function0<TextFixConfig> {

    override fun invoke(): TextFixConfig {
        return (KrnInternalManager.instance().config()?.run {
            getObject(
                "krnEnableTextInputFixed", object : TypeToken<TextFixConfig>() {}.type, TextFixConfig()
            )
        } ?: TextFixConfig()).also { KrnLogger.i("key=krnEnableTextInputFixed value=$it") }
    }
}
