// Stand-in for the bridge framework's lookup: finds the callback for namespace.method among single bridges and module methods.
package finder

import app.bridge4.BridgeCallback
import app.bridge4.ModuleRegistration
import app.bridge4.ResultCallback
import com.google.gson.Gson
import com.kwai.bridge.annotation.Param
import org.json.JSONObject
import com.kwai.bridge.BridgeModuleManager
import context.BridgeCall
import registry.BridgeRegistry
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Single bridges come from the registry. A module's public methods are bridges of the namespace
 * named by the module; they are added to the registry when the module is registered, or on the
 * first lookup of its namespace when registration is lazy.
 */
internal class BridgeFinder(
    private val registry: BridgeRegistry,
    private val moduleManager: BridgeModuleManager
) {

    private val registeredModules = java.util.Collections.newSetFromMap(java.util.concurrent.ConcurrentHashMap<Any, Boolean>())

    fun register(spec: ModuleRegistration<*>) {
        val module = spec.bridgeModule
        if (!registeredModules.add(module)) {
            return
        }
        for (method in spec.type.methods) {
            if (Modifier.isStatic(method.modifiers) || method.declaringClass == Any::class.java) {
                continue
            }
            // A method answers under its @Bridge name when it has one, else under its own name.
            val bridgeName = method.getAnnotation(com.kwai.bridge.annotation.Bridge::class.java)?.value
                ?.takeIf { it.isNotEmpty() } ?: method.name
            if (!registry.contains(module.name, bridgeName)) {
                registry.addBridge(module.name, bridgeName, ModuleMethodBridge(module, method))
            }
        }
    }

    fun find(bridgeCall: BridgeCall, nameSpace: String, methodName: String): BridgeCallback<*>? {
        registry.getBridge(nameSpace, methodName)?.let { return it }
        moduleManager.getModuleSpecs(nameSpace)?.forEach { register(it) }
        return registry.getBridge(nameSpace, methodName)
    }

    fun findAll(bridgeCall: BridgeCall): MutableMap<String, MutableList<String>> {
        moduleManager.getAllModuleSpecs()?.forEach { register(it) }
        return registry.getAll()
    }

    /**
     * Calls a module method, handing it the caller context, its activity or Android context, the params (a @Param
     * parameter takes its JSON field, or the whole argument object when unnamed; a left-out primitive its default) and the callback
     * by parameter type.
     */
    private class ModuleMethodBridge(private val module: Any, private val method: Method) : BridgeCallback<Any?> {
        override fun request(ctx: bridgecontext.BridgeContext, name: String, callback: ResultCallback<Any?>?) {
            val annotations = method.parameterAnnotations
            val args = method.parameterTypes.mapIndexed { i, type ->
                val param = annotations[i].filterIsInstance<Param>().firstOrNull()
                when {
                    type.isInstance(ctx) -> ctx
                    param != null -> paramValue(name, param.value, type) ?: defaultOf(type)
                    android.app.Activity::class.java.isAssignableFrom(type) -> ctx.activity
                    type == android.content.Context::class.java -> ctx.context
                    type == String::class.java -> name
                    callback != null && type.isInstance(callback) -> callback
                    else -> null
                }
            }.toTypedArray()
            val result = method.invoke(module, *args)
            if (method.parameterTypes.none { ResultCallback::class.java.isAssignableFrom(it) }) {
                callback?.onSuccess(result)
            }
        }

        /** A primitive parameter that the call leaves out gets its default (false, 0); any other, null. */
        private fun defaultOf(type: Class<*>): Any? =
            if (type.isPrimitive) java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0) else null

        private fun paramValue(json: String?, field: String, type: Class<*>): Any? {
            if (json.isNullOrEmpty()) {
                return null
            }
            return try {
                if (field.isEmpty()) {
                    if (type == String::class.java) json else Gson().fromJson(json, type)
                } else {
                    val value = JSONObject(json).opt(field)
                    when {
                        value == null || value == JSONObject.NULL -> null
                        type == String::class.java -> value.toString()
                        else -> Gson().fromJson(value.toString(), type)
                    }
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
