// Stand-in for the bridge framework's registry: the bridge callbacks by namespace and method name.
package registry

import app.bridge4.BridgeCallback
import java.util.concurrent.ConcurrentHashMap

/** Bridges by namespace, then method name; a later registration of the same name replaces the earlier. */
class BridgeRegistry {

    private val bridges = ConcurrentHashMap<String, ConcurrentHashMap<String, BridgeCallback<*>>>()

    fun addBridge(nameSpace: String, methodName: String, bridge: BridgeCallback<*>) {
        bridges.getOrPut(nameSpace) { ConcurrentHashMap() }[methodName] = bridge
    }

    fun getBridge(nameSpace: String, methodName: String): BridgeCallback<*>? = bridges[nameSpace]?.get(methodName)

    fun contains(nameSpace: String, methodName: String): Boolean = getBridge(nameSpace, methodName) != null

    /** Namespace to its method names. */
    fun getAll(): MutableMap<String, MutableList<String>> {
        val all = mutableMapOf<String, MutableList<String>>()
        for ((ns, methods) in bridges) {
            all[ns] = methods.keys.sorted().toMutableList()
        }
        return all
    }
}
