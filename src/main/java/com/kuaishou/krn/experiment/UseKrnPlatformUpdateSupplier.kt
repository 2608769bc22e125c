/*
 * Reports whether the platform update path is on, from "enableKRNPlatformUpdate"; off when the key
 * is unset or there is no config.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

internal object UseKrnPlatformUpdateSupplier: Function0<Boolean> {
    override fun invoke(): Boolean {
        return KrnInternalManager.instance().config()?.run {
            getBoolean("enableKRNPlatformUpdate", false)
        } ?: false
    }

}
