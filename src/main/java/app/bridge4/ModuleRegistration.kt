/*
 * Pairs a module class with an instance typed only as BridgeModule.
 */
package app.bridge4

class ModuleRegistration<T : BridgeModule>(
    val type: Class<T>,
    val bridgeModule: BridgeModule
)
