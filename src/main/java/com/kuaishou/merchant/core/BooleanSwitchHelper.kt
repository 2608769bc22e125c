/*
 * Copies boolean switch values into the SharedPreferences file named by SWITCH_FILE_NAME.
 * syncSwitch registers a BoolSwitchListener for a key with SwitchConfigManagerImpl.
 * handleBooleanChange, which dispatchBooleanChange calls with the same arguments, reads a boolean
 * from a SwitchConfig and hands it to persistBoolean, which commits it under the switch key. Each
 * method except dispatchBooleanChange first offers its arguments to PatchProxy and returns early
 * when that call reports it handled them.
 */
package com.kuaishou.merchant.core

import android.annotation.SuppressLint
import android.content.Context
import app.BoolSwitchListener
import app.config2.SwitchConfigManagerImpl
import app.log3.ShopCodebaseLog
import com.kwai.robust.PatchProxy
import com.kwai.sdk.switchconfig.SwitchConfig
import com.velbeno.utility.SystemUtil

object BooleanSwitchHelper {

    const val SWITCH_FILE_NAME = "merchant_common_switch_file"

    @JvmStatic
    fun handleBooleanChange(
        defaultValue: Boolean,
        kSwitchKey: String,
        groupName: String?,
        config: SwitchConfig?
    ) {
        if (PatchProxy.isSupport(BooleanSwitchHelper::class.java) &&
            PatchProxy.applyVoidFourRefs(
                defaultValue, kSwitchKey, groupName, config,
                null, BooleanSwitchHelper::class.java, "4"
            )
        ) {
            return
        }
        // A null config persists nothing, so the stored value stays whatever was last written for
        // this key.
        config?.apply {
            getBooleanValue(defaultValue).let { configValue ->
                persistBoolean(kSwitchKey, configValue)
            }
        }
    }

    /**
     * commit() writes synchronously on the calling thread, and its boolean result is ignored here.
     */
    @SuppressLint("ApplySharedPref")
    fun persistBoolean(key: String, value: Boolean) {
        if (PatchProxy.isSupport(BooleanSwitchHelper::class.java) &&
            PatchProxy.applyVoidTwoRefs(key, value, this, BooleanSwitchHelper::class.java, "2")
        ) {
            return
        }
        ShopCodebaseLog.debug("MerchantBooleanSwitchHelper", "$key  $value")
        // If the application is null, the safe-call chain stops and nothing is written.
        App.getInstance().application?.getSharedPreferences(
            SWITCH_FILE_NAME,
            Context.MODE_MULTI_PROCESS or Context.MODE_PRIVATE
        )?.edit()?.putBoolean(key, value)?.commit()
    }

    fun syncSwitch(kSwitchKey: String, enabled: Boolean) {
        if (PatchProxy.isSupport(BooleanSwitchHelper::class.java) &&
            PatchProxy.applyVoidTwoRefs(kSwitchKey, enabled, this, BooleanSwitchHelper::class.java, "1")
        ) {
            return
        }
        // The observer is registered only when SystemUtil.A returns true for the application.
        if (!SystemUtil.A(App.getInstance().application)) {
            return
        }
        SwitchConfigManagerImpl.getInstance().addObserver(
            kSwitchKey,
            BoolSwitchListener(enabled, kSwitchKey)
        )
    }

    @JvmStatic
    fun dispatchBooleanChange(
        defaultValue: Boolean,
        kSwitchKey: String,
        groupName: String?,
        config: SwitchConfig?
    ) {
        handleBooleanChange(defaultValue, kSwitchKey, groupName, config)
    }
}
