/*
 * Implements SwitchProvider by reading switch values from SwitchConfigManagerImpl. When the group
 * name is null or empty it reads from the manager itself, and otherwise from the source the
 * manager returns for that group. The Int, Long, Boolean and String getters all funnel into the
 * generic getValue, while getJsonElement and addObserver use getSwitchGroup to pick the source.
 * addObserver wraps the caller's listener in a SwitchValueListener before registering it, and
 * dispatchChange in the companion delivers a config's typed value to a listener. Each method
 * except dispatch first consults PatchProxy and returns early with whatever it supplies.
 */
package com.kuaishou.merchant.core

import app.SwitchValueListener
import app.config2.SwitchConfigManagerImpl
import app.config2.SwitchConfigSource
import com.google.gson.JsonElement
import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sdk.switchconfig.SwitchConfig
import switches.SwitchProvider
import java.lang.reflect.Type

class MerchantSwitchConfigProvider : SwitchProvider {

    override fun <T> addObserver(
        groupName: String?,
        key: String,
        typeOfT: Type,
        defaultValue: T?,
        listener: IKwaiSwitchValueChangeListener<T>
    ) {
        if (PatchProxy.isSupport(MerchantSwitchConfigProvider::class.java) &&
            PatchProxy.applyVoid(
                arrayOf(groupName, key, typeOfT, defaultValue, listener),
                this,
                MerchantSwitchConfigProvider::class.java,
                "7"
            )
        ) {
            return
        }
        SwitchValueListener(listener, key, typeOfT, defaultValue).let {
            // When the named group has no source, getSwitchGroup returns null and the listener is
            // not registered anywhere.
            getSwitchGroup(groupName)?.apply {
                addObserver(key, it)
            }
        }
    }

    override fun <T> getValue(groupName: String?, key: String, typeOfT: Type, defaultValue: T?): T? {
        val result = PatchProxy.applyFourRefs(
            groupName, key, typeOfT, defaultValue, this,
            MerchantSwitchConfigProvider::class.java, "5"
        )
        // PatchProxy returns the PatchProxyResult class object when it does not handle the call,
        // and any other value, including null, becomes the result.
        if (result != PatchProxyResult::class.java) {
            return result as T?
        }
        // For example, a groupName of null or "" reads through the manager's own getValue, while
        // "a" reads from getSource("a").
        return if (groupName.isNullOrEmpty()) {
            SwitchConfigManagerImpl.getInstance().getValue(key, typeOfT, defaultValue)
        } else {
            // A missing source or a missing key both fall back to defaultValue, and so does a
            // present config whose getValue yields null.
            SwitchConfigManagerImpl.getInstance().getSource(groupName)
                ?.getSwitchConfig(key)?.getValue(typeOfT, defaultValue) ?: defaultValue
        }
    }

    override fun getJsonElement(groupName: String?, key: String, defaultValue: JsonElement?): JsonElement? {
        val result = PatchProxy.applyThreeRefs(
            groupName, key, defaultValue, this,
            MerchantSwitchConfigProvider::class.java, "6"
        )
        if (result != PatchProxyResult::class.java) {
            return result as JsonElement?
        }
        // The value is read without a type, and a null source, config or value yields
        // defaultValue.
        return getSwitchGroup(groupName)?.getSwitchConfig(key)?.getValue() ?: defaultValue
    }

    override fun <T> addObserverWithResult(
        groupName: String?,
        key: String,
        typeOfT: Type,
        defaultValue: T?,
        listener: IKwaiSwitchValueChangeListener<T>
    ): Boolean {
        if (PatchProxy.isSupport(MerchantSwitchConfigProvider::class.java)) {
            val result = PatchProxy.apply(
                arrayOf(groupName, key, typeOfT, defaultValue, listener),
                this,
                MerchantSwitchConfigProvider::class.java,
                "8"
            )
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        // When PatchProxy supplies no result, the method reports false and registers nothing.
        return false
    }

    override fun getIntValue(groupName: String?, key: String, defaultValue: Int): Int {
        if (PatchProxy.isSupport(MerchantSwitchConfigProvider::class.java)) {
            val result = PatchProxy.applyThreeRefs(
                groupName, key, defaultValue, this,
                MerchantSwitchConfigProvider::class.java, "2"
            )
            if (result != PatchProxyResult::class.java) {
                // Casting through Number accepts any boxed numeric result, so a Long 7L from the
                // proxy becomes the Int 7.
                return (result as Number).toInt()
            }
        }
        // javaPrimitiveType gives the primitive int class, which is never null for Int, so
        // getValue is asked for a primitive int and a null answer falls back to defaultValue.
        return getValue(groupName, key, Int::class.javaPrimitiveType!!, defaultValue) ?: defaultValue
    }

    override fun <T> removeObserver(
        groupName: String?,
        key: String,
        typeOfT: Type,
        defaultValue: T?,
        listener: IKwaiSwitchValueChangeListener<T>
    ) {
        if (PatchProxy.isSupport(MerchantSwitchConfigProvider::class.java) &&
            PatchProxy.applyVoid(
                arrayOf(groupName, key, typeOfT, defaultValue, listener),
                this,
                MerchantSwitchConfigProvider::class.java,
                "9"
            )
        ) {
            return
        }
    }

    override fun getStringValue(groupName: String?, key: String, defaultValue: String?): String? {
        val result = PatchProxy.applyThreeRefs(
            groupName, key, defaultValue, this,
            MerchantSwitchConfigProvider::class.java, "4"
        )
        if (result != PatchProxyResult::class.java) {
            return result as String?
        }
        // A null value found under the key also falls back to defaultValue, and a null
        // defaultValue lets null through.
        return getValue(groupName, key, String::class.java, defaultValue) ?: defaultValue
    }

    override fun getBooleanValue(groupName: String?, key: String, defaultValue: Boolean): Boolean {
        if (PatchProxy.isSupport(MerchantSwitchConfigProvider::class.java)) {
            val result = PatchProxy.applyThreeRefs(
                groupName, key, defaultValue, this,
                MerchantSwitchConfigProvider::class.java, "1"
            )
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
        }
        // This uses the same primitive-type lookup as getIntValue, but with the boolean primitive
        // class.
        return getValue(groupName, key, Boolean::class.javaPrimitiveType!!, defaultValue) ?: defaultValue
    }

    override fun getLongValue(groupName: String?, key: String, defaultValue: Long): Long {
        if (PatchProxy.isSupport(MerchantSwitchConfigProvider::class.java)) {
            val result = PatchProxy.applyThreeRefs(
                groupName, key, defaultValue, this,
                MerchantSwitchConfigProvider::class.java, "3"
            )
            if (result != PatchProxyResult::class.java) {
                // Any Number result is widened or narrowed to Long, so an Int 3 becomes 3L.
                return (result as Number).toLong()
            }
        }
        return getValue(groupName, key, Long::class.javaPrimitiveType!!, defaultValue) ?: defaultValue
    }

    // An empty group name means the default switch source; otherwise the named group's source.
    fun getSwitchGroup(groupName: String?): SwitchConfigSource? {
        // A null return here makes addObserver skip registration and makes getJsonElement return
        // its default.
        val result = PatchProxy.applyOneRefs(
            groupName, this,
            MerchantSwitchConfigProvider::class.java, "10"
        )
        if (result != PatchProxyResult::class.java) {
            return result as SwitchConfigSource?
        }
        return if (groupName.isNullOrEmpty()) {
            SwitchConfigManagerImpl.getInstance()
        } else {
            SwitchConfigManagerImpl.getInstance().getSource(groupName)
        }
    }

    companion object {
        @JvmStatic
        fun dispatchChange(
            listener: IKwaiSwitchValueChangeListener<Any?>,
            key: String, typeOfT: Type, defaultValue: Any?,
            groupName: String?, config: SwitchConfig?
        ) {
            if (PatchProxy.isSupport(MerchantSwitchConfigProvider::class.java) &&
                PatchProxy.applyVoid(
                    arrayOf(listener, key, typeOfT, defaultValue, groupName, config),
                    null,
                    MerchantSwitchConfigProvider::class.java,
                    "11"
                )
            ) {
                return
            }
            // A null config passes null to onChanged rather than defaultValue; otherwise the
            // config's getValue receives typeOfT and defaultValue.
            listener.onChanged(key, config?.getValue(typeOfT, defaultValue))
        }

        /**
         * This forwards its arguments unchanged to dispatchChange and has no PatchProxy check of
         * its own.
         */
        @JvmStatic
        fun dispatch(
            listener: IKwaiSwitchValueChangeListener<Any?>,
            key: String, typeOfT: Type, defaultValue: Any?,
            groupName: String?, config: SwitchConfig?
        ) {
            dispatchChange(listener, key, typeOfT, defaultValue, groupName, config)
        }
    }
}
