/*
 * Acts as a script-side map: parseValue merges objects from an array argument into one store and
 * returns the handler itself. The keys, set, get and has functions then read and write that same
 * store. Because parseValue returns this instead of a fresh copy, repeated calls on one instance
 * keep adding to the earlier entries.
 */
package app.jsbridge.builtins

import app.variable.JsFunction
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.js.JsArray
import com.kuaishou.merchant.dalrevan.js.JsObject

internal class JsObjectHandler : JsValueHandler {

    val store = JsObject()

    override fun primitiveType(): Class<*> = Map::class.java

    override fun parseValue(obj: List<*>?): Any {
        val arg0 = obj?.getOrNull(0)

        // If the first argument is not an array, or is absent, the store is left unchanged; array
        // elements of any other type are skipped.
        if (arg0 is JsArray) {
            arg0.forEach { item ->
                when (item) {
                    is JsObject -> {
                        store.addAll(item.valuesMap)
                    }

                    is Map<*, *> -> {
                        // Assumes the map is a HashMap at runtime; any other Map implementation
                        // makes this cast throw.
                        store.addAll(item as HashMap<String, Any?>)
                    }

                    is JsObjectHandler -> {
                        store.addAll(item.store.valuesMap)
                    }
                }
            }
        }

        return this
    }

    private val keysFunction = KeysFunction()

    inner class KeysFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            return JsArray(store.valuesMap.keys?.toList())
        }
    }

    private val setFunction: JsFunction = SetFunction()

    inner class SetFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            // A missing first argument throws from get, and a key that is not a String fails the
            // cast.
            val key = args?.get(0) as String
            val value = args?.get(1)

            store.setValue(key, value)
            return Unit
        }
    }

    private val getFunction: JsFunction = GetFunction()

    inner class GetFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            val key = args?.get(0) as String

            return store.getValue(key)
        }
    }

    private val hasFunction: JsFunction = HasFunction()

    inner class HasFunction : JsFunction {
        override fun call2(thisArg: Any?, args: List<Any?>?): Any? {
            val key = args?.get(0) as String

            return store.valuesMap.containsKey(key)
        }
    }

    /**
     * Only these four names resolve. Assignment falls back to JsValueHandler's setter, which
     * throws.
     */
    override fun getMemberValue(name: Any): Any? {
        return when (name) {
            "keys" -> keysFunction
            "set" -> setFunction
            "has" -> hasFunction
            "get" -> getFunction
            else -> throw JsError("not supported $name")
        }
    }
}
