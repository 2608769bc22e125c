// Push SDK (outside code): parsing of push payload JSON into the push beans, and a SharedPreferences writer.
package com.kwai.android.common.ext

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.kwai.android.common.bean.CommandData
import com.kwai.android.common.bean.PushData
import com.kwai.android.dispatcher.KwaiPush

private val pushGson = Gson()

/**
 * A payload as it arrives in the push "shell": a command push (it carries a subType or msgId)
 * becomes CommandData, any other object PushData; null when it is not a JSON object.
 */
fun String.parseShellData(): Any? {
    val json = parseObject(this) ?: return null
    return if (json.has("subType") || json.has("msgId")) {
        pushGson.fromJson(json, CommandData::class.java)
    } else {
        pushGson.fromJson(json, pushDataClass())
    }
}

/** The app's own push data type, as set in the SDK's configuration; PushData before that. */
private fun pushDataClass(): Class<out PushData> = KwaiPush.getConfig()?.pushDataSubClass ?: PushData::class.java

/** A notification payload as PushData; null when it is not a JSON object. */
fun String.parseNotificationFleshData(): Any? {
    val json = parseObject(this) ?: return null
    return pushGson.fromJson(json, pushDataClass())
}

/** Writes one value of a supported type (String, Int, Long, Float, Boolean) and applies; null removes the key. */
fun SharedPreferences.put(key: String, value: Any?) {
    val editor = edit()
    when (value) {
        null -> editor.remove(key)
        is String -> editor.putString(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is Boolean -> editor.putBoolean(key, value)
        else -> editor.putString(key, value.toString())
    }
    editor.apply()
}

private fun parseObject(text: String): JsonObject? = try {
    val element = JsonParser.parseString(text)
    if (element.isJsonObject) element.asJsonObject else null
} catch (e: RuntimeException) {
    null
}
