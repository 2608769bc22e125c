/*
 * Whenever the switch config changes, stores the switch's boolean value as the passport rollback
 * flag in the key-value store.
 */
package com.kuaishou.biz_account.passport

import locator.ServiceLocator
import merchant.KeyValueStore
import switchconfig.SwitchConfigListener
import switchconfig.SwitchValue

object RollbackSwitchListener : SwitchConfigListener {
    override fun onConfigChanged(configName: String?, configResult: SwitchValue?) {
        // A null result writes nothing, so the stored flag keeps its previous value.
        configResult?.let {
            val rollback = it.getBooleanValue(false)
            (ServiceLocator.get(-1030474814) as KeyValueStore)
                .putBoolean("merchant.shop.passport.storage", "merchant.shop.passport.rollback", rollback)
        }
    }
}
