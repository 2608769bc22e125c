/*
 * Lists registered method specs and module registrations; either list may be null.
 */
package app.bridge4

interface BridgeRegistry {
    fun getEntries(): List<BridgeMethodSpec>?
    fun getModules(): List<ModuleRegistration<*>>?
}
