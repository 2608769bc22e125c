package app.ixbetra

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

/**
 * Read access to the switch (remote config) groups. Implementations answer the two source-scoped
 * lookups; every other getter is derived from them and reads the default group (source null).
 */
interface ConfigStore {

    fun <T> getValue(source: String?, key: String, type: Type, defaultValue: T?): T?

    fun getJsonElement(source: String?, key: String, defaultValue: JsonElement?): JsonElement?

    fun <T> getValue(key: String, type: Type, defaultValue: T): T =
        getValue(null, key, type, defaultValue) ?: defaultValue

    fun <T> getObject(key: String, type: Type, defaultValue: T): T = getValue(key, type, defaultValue)

    fun <T> getParsedValue(key: String, type: Type, defaultValue: T): T = getValue(key, type, defaultValue)

    fun <T> getConfig(key: String, type: Type, defaultValue: T): T = getValue(key, type, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val element = getJsonElement(null, key, null)
        if (element == null || !element.isJsonPrimitive) return defaultValue
        val primitive: JsonPrimitive = element.asJsonPrimitive
        return when {
            primitive.isBoolean -> primitive.asBoolean
            primitive.isString -> primitive.asString.toBooleanStrictOrNull() ?: defaultValue
            primitive.isNumber -> primitive.asInt != 0
            else -> defaultValue
        }
    }

    fun getInt(key: String, defaultValue: Int): Int {
        val element = getJsonElement(null, key, null)
        if (element == null || !element.isJsonPrimitive) return defaultValue
        return try {
            element.asInt
        } catch (e: RuntimeException) {
            defaultValue
        }
    }

    fun getString(key: String, defaultValue: String?): String? {
        val element = getJsonElement(null, key, null)
        if (element == null || !element.isJsonPrimitive) return defaultValue
        return element.asString
    }

    /**
     * Registers a listener for later changes of [key]. A store that cannot observe changes keeps
     * the listener unused; callers have already read the current value.
     */
    fun <T> addSwitchChangeListener(key: String, type: Type, defaultValue: T, listener: SwitchConfigListener<T>) {
    }
}
