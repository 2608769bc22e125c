package api

import app.bridge4.BridgeCallback
import app.bridge4.ModuleRegistration

/**
 * A set of bridges registered in one go: whole modules, and single namespace.method entries.
 * Either list may be null.
 */
open class BridgePackage @JvmOverloads constructor(
    open val modules: List<ModuleRegistration<*>>? = null,
    open val entries: List<Entry>? = null
) {
    /** One bridge method, called as [nameSpace].[methodName]. */
    class Entry(val nameSpace: String, val methodName: String, val bridge: BridgeCallback<*>)
}
