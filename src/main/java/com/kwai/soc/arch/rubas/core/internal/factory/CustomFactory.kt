/*
 * Reports numeric values from an event payload for rules that enable custom usage. For each
 * matching event, the worker reads up to ten configured key names and takes the payload values
 * under those keys, by map lookup when the payload is a Map and by reflection over its declared
 * fields otherwise. Each value is written as "v<index>", where the index is the key's slot, and
 * the result is logged under the factory name.
 */
package com.kwai.soc.arch.rubas.core.internal.factory

import misaren.api.MisarenEventTask
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule
import java.lang.reflect.Field
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 自定义上报触发
 */
class CustomFactory(parent: MisarenEventTask) : BaseDataFactory(parent, "custom", {
    /**
     * The factory handles an event only when customUsage is present and enabled; a null
     * customUsage counts as disabled.
     */
    it.customUsage?.isEnabled ?: false
}) {
    companion object {
        const val TAG = "CustomFactory"
    }

    // The pattern keeps at most four decimals and drops trailing zeros.
    val df by lazy {
        DecimalFormat("#.####")
    }

    override fun dispatchEventInWorker(oe: MisarenRule.ObservableEvent, event: RubasEvent) {
        // If customUsage is null, nothing is logged.
        oe.customUsage?.run {
            val keys = arrayOf(
                key1, key2, key3, key4, key5, key6, key7, key8, key9, key10
            )
            val result = event.payload?.let {
                if (it is Map<*, *>) toJsonPayload(keys, it) else parseObjectPayloadToJson(keys, it)
            } ?: JsonObject()
            session.logJson(this@CustomFactory, JsonObject().apply {
                add(name, result)
            })
        }
    }

    // Int values print unchanged; every other Number is truncated toward zero to four decimals,
    // e.g. 3.14159 gives "3.1415", -2.71828 gives "-2.7182" and 2.5 gives "2.5".
    fun formatNumber(originNumber: Number): String {
        return if (originNumber is Int) {
            originNumber.toString()
        } else {
            df.roundingMode = RoundingMode.DOWN
            df.format(originNumber)
        }
    }

    fun Field.resolveFieldName(): String {
        val annotation = getAnnotation(SerializedName::class.java)
        // An empty SerializedName value falls back to the declared field name.
        return if (annotation != null && annotation.value.isNotEmpty()) {
            annotation.value
        } else {
            name
        }
    }

    // Null or empty keys, missing entries and non-numeric values are skipped silently. For
    // example, key3 matching 7 yields {"v2":"7"}.
    fun toJsonPayload(keys: Array<String?>, map: Map<*, *>): JsonObject {
        if (map.isNotEmpty()) {
            val result = JsonObject()
            keys.forEachIndexed { index, textKey ->
                if (!textKey.isNullOrEmpty()) {
                    val v = map[textKey]
                    if (v is Number) {
                        result.addProperty("v$index", formatNumber(v))
                    }
                }
            }
            return result
        }
        return JsonObject()
    }

    fun parseObjectPayloadToJson(keys: Array<String?>, payload: Any): JsonObject {
        // declaredFields covers only the payload's own class, not its superclasses.
        val fields = payload.javaClass.declaredFields
        val jsonObject = JsonObject()
        fields.forEach {
            it.isAccessible = true
            val fieldName = it.resolveFieldName()
            // With duplicate keys, indexOf picks the first slot. Fields matching no key are
            // ignored.
            val index = keys.indexOf(fieldName)
            if (index >= 0) {
                val value = it.get(payload)
                if (value is Number) {
                    jsonObject.addProperty("v$index", formatNumber(value))
                } else {
                    LogUtil.error(TAG) {
                        "parseObject , payload.$fieldName is not number"
                    }
                }
            }
        }
        return jsonObject
    }
}
