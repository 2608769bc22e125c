/*
 * Source of experiment config values looked up by key, either typed through a reflective Type or
 * as a raw JsonElement; addListener does nothing by default.
 */
package app.platform

import com.google.gson.JsonElement
import com.kwai.kxb.service.ExpConfigChangeListener
import java.lang.reflect.Type

interface ExpConfigSource {
    fun <T : Any> getValue(key: String, typeOfT: Type, defaultValue: T?): T?

    fun getJsonElement(key: String, defaultValue: JsonElement?): JsonElement?

    fun addListener(key: String, expConfigChangeListener: ExpConfigChangeListener) {}
}
