/*
 * Stores registered modules in two maps. One groups registrations by module name, for lookup by
 * key or all at once. The other is keyed by module class for getModule, where a later registration
 * of the same class replaces the earlier one. register first reports a class already present, when
 * the config asks for it, and then adds to both maps.
 */
package com.kwai.bridge

import app.bridge4.BridgeModule
import app.bridge4.ModuleRegistration
import app.bridge.error.BridgeErrorDispatcher

internal class BridgeModuleManager {

    /**
     * Several registrations can share a name, so each name maps to a list kept in registration
     * order.
     */
    private val mBridgeModuleSpecMap: HashMap<String, MutableList<ModuleRegistration<*>>> by lazy {
        HashMap()
    }
    private val mBridgeClassMap: HashMap<Class<out BridgeModule>, ModuleRegistration<*>> by lazy {
        HashMap()
    }

    fun <T : BridgeModule> register(spec: ModuleRegistration<T>) {
        // Only reports a duplicate; registration still proceeds and replaces the class map entry.
        checkDuplicate(spec)
        var list = mBridgeModuleSpecMap[spec.bridgeModule.name]
        if (list == null) {
            list = ArrayList()
            mBridgeModuleSpecMap[spec.bridgeModule.name] = list
        }
        list.add(spec)
        mBridgeClassMap[spec.type] = spec
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : BridgeModule> getModule(moduleCls: Class<T>): T? {
        return mBridgeClassMap[moduleCls]?.bridgeModule as? T
    }

    /**
     * Get the registered module specs
     */
    fun getModuleSpecs(key: String): List<ModuleRegistration<*>>? {
        return mBridgeModuleSpecMap[key]
    }

    /**
     * Returns null rather than an empty list when nothing is registered; the order across names
     * follows HashMap iteration.
     */
    fun getAllModuleSpecs(): List<ModuleRegistration<*>>? {
        if (mBridgeModuleSpecMap.isEmpty()) {
            return null
        }

        val specs = ArrayList<ModuleRegistration<*>>()
        mBridgeModuleSpecMap.forEach {
            specs.addAll(it.value)
        }
        return specs
    }

    private fun checkDuplicate(spec: ModuleRegistration<*>) {
        // Needs BridgeCenter.config to be set; with the check off, duplicates go unreported.
        if (!BridgeCenter.config!!.isCheckDuplicationRegister) {
            return
        }
        val old = getModule(spec.type)
        if (old != null) {
            BridgeErrorDispatcher.handleException(IllegalStateException("duplication BridgeModule : old $old new ${spec.bridgeModule}"))
        }
    }
}
