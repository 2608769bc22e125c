/*
 * Loads the TextFixConfig stored under "krnEnableTextCutFix2". It uses a default-constructed
 * TextFixConfig when there is no config or the lookup gives null, and logs the chosen value on
 * every invoke.
 */
package com.kuaishou.krn.experiment

import com.google.gson.reflect.TypeToken
import com.kuaishou.krn.KrnInternalManager
import text.TextFixConfig
import log.KrnLogger

internal object TextCutFix2ConfigSupplier : Function0<TextFixConfig> {
    override fun invoke(): TextFixConfig {
        return (KrnInternalManager.instance().config()?.run {
            getObject("krnEnableTextCutFix2", object : TypeToken<TextFixConfig>() {}.type, TextFixConfig())
        } ?: TextFixConfig()).also {
            KrnLogger.i("key=krnEnableTextCutFix2 value=$it")
        }
    }

}
