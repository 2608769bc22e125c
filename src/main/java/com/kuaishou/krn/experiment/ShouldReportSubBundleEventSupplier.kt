/*
 * Reports whether sub-bundle event monitoring is on, from "KRNEnableSubBundleMonitor"; false when
 * the key is unset or there is no config.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

internal object ShouldReportSubBundleEventSupplier: Function0<Boolean> {

    override fun invoke(): Boolean {
        return KrnInternalManager.instance().config()?.run {
            getBoolean("KRNEnableSubBundleMonitor", false)
        } ?: false
    }

}
