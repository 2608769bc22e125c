package app.webview.functions

import com.kwai.yoda.function.BridgeFunction

/**
 * The app's own bridge commands that every web page may call, keyed by namespace and command.
 * Per-page functions that need an activity are registered on the web view instead.
 */
class CustomFunctionRegistry {

    private val factories = LinkedHashMap<String, () -> BridgeFunction>()

    fun register(nameSpace: String, command: String, factory: () -> BridgeFunction) {
        factories[key(nameSpace, command)] = factory
    }

    /** A new function for the command, or null when this registry has none. */
    fun create(nameSpace: String?, command: String?): BridgeFunction? =
        factories[key(nameSpace, command)]?.invoke()

    fun commands(): Set<String> = factories.keys

    private fun key(nameSpace: String?, command: String?) = "${nameSpace.orEmpty()}.${command.orEmpty()}"

    companion object {
        const val NAMESPACE = "merchant"
    }
}
