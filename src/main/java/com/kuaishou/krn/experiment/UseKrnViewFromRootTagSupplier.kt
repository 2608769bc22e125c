/*
 * Reports whether views are resolved from the root tag, from "useKrnViewFromRootTag"; on when the
 * key is unset or there is no config.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

internal object UseKrnViewFromRootTagSupplier: Function0<Boolean> {

    override fun invoke(): Boolean {
        return KrnInternalManager.instance().config()?.run {
            getBoolean("useKrnViewFromRootTag", true)
        } ?: true
    }
}
