/*
 * Mirrors a boolean switch into the merchant_common_switch_file SharedPreferences. observeSwitch
 * registers a callback for one key through a_2.E().l. The callback passes the caller's value to
 * the received item's a method, and saveSwitch stores the result under that same key.
 */
package com.kuaishou.merchant.core

import android.annotation.SuppressLint
import android.content.Context
import com.kwai.robust.PatchProxy
import com.kwai.sdk.switchconfig.a_2
import com.velbeno.utility.SystemUtil
import logging.Logger
import xx0.f_2

object MerchantBooleanSwitchHelper {
    const val SWITCH_FILE_NAME = "merchant_common_switch_file"

    // Persists the switch value locally each time the switch changes
    fun observeSwitch(kSwitchKey: String, value: Boolean) {
        // If PatchProxy supports this class and reports the call handled, the body is skipped;
        // each method here starts with this guard.
        if (PatchProxy.isSupport(MerchantBooleanSwitchHelper::class.java) &&
            PatchProxy.applyVoidTwoRefs(kSwitchKey, value, this, MerchantBooleanSwitchHelper::class.java, "1")) {
            return
        }
        // Unless SystemUtil.z returns true for the application, no callback is registered.
        if (!SystemUtil.z(App.Companion.get().getApplication())) {
            return
        }
        a_2.E().l(kSwitchKey) { changedKey, item ->
            applySwitchValue(value, kSwitchKey, changedKey, item)
        }
    }

    private fun applySwitchValue(value: Boolean, kSwitchKey: String, changedKey: String?, item: f_2?) {
        if (PatchProxy.isSupport(MerchantBooleanSwitchHelper::class.java) &&
            PatchProxy.applyVoidFourRefs(value, kSwitchKey, changedKey, item, null, MerchantBooleanSwitchHelper::class.java, "4")) {
            return
        }
        // A null item writes nothing, so the stored value stays as it was.
        if (item != null) {
            val newValue = item.a(value)
            saveSwitch(kSwitchKey, newValue)
        }
    }

    @SuppressLint("ApplySharedPref")
    fun saveSwitch(key: String, value: Boolean) {
        if (PatchProxy.isSupport(MerchantBooleanSwitchHelper::class.java) &&
            PatchProxy.applyVoidTwoRefs(key, value, this, MerchantBooleanSwitchHelper::class.java, "2")) {
            return
        }
        Logger.log("MerchantBooleanSwitchHelper", "$key  $value")
        // commit writes synchronously, hence the ApplySharedPref suppression, and its result is
        // ignored. A null application or editor skips the write.
        App.Companion.get().getApplication()?.getSharedPreferences(SWITCH_FILE_NAME, Context.MODE_MULTI_PROCESS)?.edit()?.putBoolean(key, value)?.commit()
    }
}
