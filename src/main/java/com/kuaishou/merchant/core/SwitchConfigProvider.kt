/*
 * Serves KSwitchProvider reads and listener registration from the switch config reached through
 * a_2.E(). A null or empty group name selects a_2.E() itself, and any other name is looked up with
 * F. A missing group, a missing item or a null converted value makes a read return the caller's
 * default. The typed getters route through getValue with the requested class, and addListener
 * wraps each caller listener so that changes reach it through notifyListener. Each method first
 * offers the call to PatchProxy and returns a patched result when one comes back.
 */
package com.kuaishou.merchant.core

import com.google.gson.JsonElement
import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sdk.switchconfig.a_2
import kswitch.KSwitchProvider
import xx0.c_2
import xx0.f_2
import java.lang.reflect.Type

class SwitchConfigProvider : KSwitchProvider {
    override fun <T> getValue(groupName: String?, key: String, typeOfT: Type, defaultValue: T?): T? {
        val proxyResult = PatchProxy.applyFourRefs(groupName, key, typeOfT, defaultValue, this, SwitchConfigProvider::class.java, "5")
        // PatchProxy returns the PatchProxyResult class object itself when no patch handled the
        // call, so any other value is taken as the result.
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as T?
        }
        // An empty group skips item lookup, and a_2.E().a converts the value for the key using the
        // type and default directly.
        if (groupName.isNullOrEmpty()) {
            return a_2.E().a(key, typeOfT, defaultValue)
        }
        val switchConfig = a_2.E().F(groupName)
        // An unknown group name yields the default instead of failing.
        if (switchConfig == null) {
            return defaultValue
        }
        val item = switchConfig.g(key)
        // The elvis operator also covers an item whose c call returns null, so the caller never
        // gets null unless the default is null.
        return item?.c(typeOfT, defaultValue) ?: defaultValue
    }

    override fun <T : Any?> addListener(
        groupName: String?,
        key: String,
        typeOfT: Type,
        defaultValue: T?,
        listener: IKwaiSwitchValueChangeListener<T>
    ) {
        if (PatchProxy.isSupport(SwitchConfigProvider::class.java) &&
            PatchProxy.applyVoid(arrayOf(groupName, key, typeOfT, defaultValue, listener), this, SwitchConfigProvider::class.java, "7")) {
            return
        }
        // A null config for the group registers nothing, and the listener is never called. The
        // callback's key and item are forwarded to notifyListener along with the caller's
        // arguments.
        getSwitchConfig(groupName)?.l(key) { mkey, item ->
            notifyListener(listener, key, typeOfT, defaultValue, mkey, item)
        }
    }

    override fun getJsonValue(groupName: String?, key: String, defaultValue: JsonElement?): JsonElement? {
        val proxyResult = PatchProxy.applyThreeRefs(groupName, key, defaultValue, this, SwitchConfigProvider::class.java, "6")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as JsonElement?
        }
        // Unlike getValue, this always goes through getSwitchConfig, so an empty group name reads
        // the item from a_2.E() through g.
        val switchConfig = getSwitchConfig(groupName)
        if (switchConfig == null) {
            return defaultValue
        }
        val item = switchConfig.g(key)
        // The item's b method supplies the JSON value, and a missing item or a null result falls
        // back to the default.
        return item?.b() ?: defaultValue
    }

    override fun <T : Any?> removeListener(
        groupName: String?,
        key: String,
        typeOfT: Type, defaultValue: T?,
        listener: IKwaiSwitchValueChangeListener<T>
    ): Boolean {
        if (PatchProxy.isSupport(SwitchConfigProvider::class.java)) {
            val proxyResult = PatchProxy.apply(arrayOf(groupName, key, typeOfT, defaultValue, listener), this, SwitchConfigProvider::class.java, "8")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }
        return false
    }

    override fun <T : Any?> clearListener(
        groupName: String?,
        key: String, typeOfT: Type, defaultValue: T?,
        listener: IKwaiSwitchValueChangeListener<T>
    ) {
        if (PatchProxy.isSupport(SwitchConfigProvider::class.java) &&
            PatchProxy.applyVoid(arrayOf(groupName, key, typeOfT, defaultValue, listener), this, SwitchConfigProvider::class.java, "9")) {
            return
        }
    }

    override fun getInt(groupName: String?, key: String, defaultValue: Int): Int {
        if (PatchProxy.isSupport(SwitchConfigProvider::class.java)) {
            val proxyResult = PatchProxy.applyThreeRefs(groupName, key, defaultValue, this, SwitchConfigProvider::class.java, "2")
            if (proxyResult != PatchProxyResult::class.java) {
                // The patched result is read as any Number before toInt, so a patch may return
                // another boxed numeric type.
                return (proxyResult as Number).toInt()
            }
        }
        // In Kotlin, Int::class.java is the primitive int class, which becomes typeOfT. For
        // example, getInt(null, "k", 5) reaches a_2.E().a("k", int, 5), and a null result there
        // yields 5.
        return getValue(groupName, key, Int::class.java, defaultValue) ?: defaultValue
    }

    override fun getString(groupName: String?, key: String, defaultValue: String?): String? {
        val proxyResult = PatchProxy.applyThreeRefs(groupName, key, defaultValue, this, SwitchConfigProvider::class.java, "4")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String?
        }
        return getValue(groupName, key, String::class.java, defaultValue) ?: defaultValue
    }

    override fun getBoolean(groupName: String?, key: String, defaultValue: Boolean): Boolean {
        if (PatchProxy.isSupport(SwitchConfigProvider::class.java)) {
            val proxyResult = PatchProxy.applyThreeRefs(groupName, key, defaultValue, this, SwitchConfigProvider::class.java, "1")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Boolean
            }
        }
        // As in getInt and getLong, a null from getValue is replaced by the non-null default, so
        // the primitive return type is always satisfied.
        return getValue(groupName, key, Boolean::class.java, defaultValue) ?: defaultValue
    }

    override fun getLong(groupName: String?, key: String, defaultValue: Long): Long {
        if (PatchProxy.isSupport(SwitchConfigProvider::class.java)) {
            val proxyResult = PatchProxy.applyThreeRefs(groupName, key, defaultValue, this, SwitchConfigProvider::class.java, "3")
            if (proxyResult != PatchProxyResult::class.java) {
                return (proxyResult as Number).toLong()
            }
        }
        return getValue(groupName, key, Long::class.java, defaultValue) ?: defaultValue
    }

    // An empty group name selects the default switch config
    fun getSwitchConfig(groupName: String?): c_2? {
        val proxyResult = PatchProxy.applyOneRefs(groupName, this, SwitchConfigProvider::class.java, "10")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as c_2?
        }
        // A non-empty name can still give null when F finds no such group, and callers treat that
        // as "use the default" or "register nothing".
        return if (groupName.isNullOrEmpty()) a_2.E() else a_2.E().F(groupName)
    }

    companion object {
        private fun <T : Any?> notifyListener(
            listener: IKwaiSwitchValueChangeListener<T>,
            key: String,
            typeOfT: Type,
            defaultValue: T?,
            mkey: String,
            item: f_2?
        ) {
            // This is a companion function, so the patch receives null instead of an instance.
            if (PatchProxy.isSupport(SwitchConfigProvider::class.java) &&
                PatchProxy.applyVoid(arrayOf(listener, key, typeOfT, defaultValue, mkey, item), null, SwitchConfigProvider::class.java, "11")) {
                return
            }
            // Because T is erased, the as? T cast does not check the type. A null item passes null
            // to the listener rather than the default.
            val value = item?.c(typeOfT, defaultValue) as? T
            // The listener receives the key it registered with, not the mkey delivered by the
            // config callback.
            listener.onChanged(key, value)
        }
    }
}
