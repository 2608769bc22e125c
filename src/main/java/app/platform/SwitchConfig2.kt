/*
 * Experiment config source that never reads stored values: each lookup logs the key and default at
 * info level, then returns that default unchanged.
 */
package app.platform

import com.google.gson.JsonElement
import com.kwai.kxb.service.ExpConfigChangeListener
import com.kwai.kxb.service.kxbLog
import java.lang.reflect.Type

/**
 * Experiment switch source that logs each lookup and returns the given default value.
 */
class SwitchConfig2 : ExpConfigSource {

    /**
     * typeOfT is ignored; a null default returns null.
     */
    override fun <T : Any> getValue(key: String, typeOfT: Type, defaultValue: T?): T? {
        kxbLog.i("[switch] $key -> $defaultValue")

        return defaultValue
    }

    override fun getJsonElement(key: String, defaultValue: JsonElement?): JsonElement? {
        kxbLog.i("[switch] $key -> $defaultValue")

        return defaultValue
    }

    /**
     * Delegates to the interface default, which does nothing, so the listener is neither stored
     * nor called here.
     */
    override fun addListener(key: String, expConfigChangeListener: ExpConfigChangeListener) {
        super.addListener(key, expConfigChangeListener)
    }
}
