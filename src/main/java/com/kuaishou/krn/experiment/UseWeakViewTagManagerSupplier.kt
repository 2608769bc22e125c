/*
 * Reports whether the weak view tag manager is used, from "krn_use_weak_view_tag_manager"; true
 * when the key is unset or there is no config.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

internal object UseWeakViewTagManagerSupplier: Function0<Boolean> {
    override fun invoke(): Boolean {
        val useWeakViewTagManager = KrnInternalManager.instance().config()?.let {
            it.getBoolean("krn_use_weak_view_tag_manager", true)
        } ?: true
        return useWeakViewTagManager
    }
}
