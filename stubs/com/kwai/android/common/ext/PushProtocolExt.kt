// Push SDK (outside code): tells which protocol a push payload uses, masks tokens for logs and turns payloads into JSON.
@file:JvmName("PushProtocolExt")

package com.kwai.android.common.ext

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

private val protocolGson = Gson()

/** The payload text as a JSON object; null when it is empty or not an object. */
fun String?.toJson(): JsonObject? {
    if (this.isNullOrEmpty()) return null
    return try {
        val element = JsonParser.parseString(this)
        if (element.isJsonObject) element.asJsonObject else null
    } catch (e: RuntimeException) {
        null
    }
}

/** Any object as JSON text, for logging. */
fun Any?.toJson(): String = protocolGson.toJson(this)

/** New-protocol notification data: it carries a push id. */
fun JsonObject?.isPushDataType(): Boolean = this != null && (has("pushId") || has("push_id"))

/** Command data: it carries a sub type or a message id. */
fun JsonObject?.isCommandDataType(): Boolean = this != null && (has("subType") || has("msgId"))

/** Old-protocol notification data: no push id, but a title, body or target uri. */
fun JsonObject?.isOldDataProtocol(): Boolean =
    this != null && !isPushDataType() && (has("title") || has("body") || has("uri"))

val JsonObject?.isPushDataType: Boolean
    @JvmName("pushDataTypeOf") get() = isPushDataType()

val JsonObject?.isCommandDataType: Boolean
    @JvmName("commandDataTypeOf") get() = isCommandDataType()

val JsonObject?.isOldDataProtocol: Boolean
    @JvmName("oldDataProtocolOf") get() = isOldDataProtocol()

/** A token or id for logs: its first and last four characters, the rest masked. */
fun String?.toUndercover(): String {
    if (this == null) return "null"
    if (length <= 8) return "*".repeat(length)
    return substring(0, 4) + "*".repeat(length - 8) + substring(length - 4)
}

@JvmName("undercover")
fun toUndercover(text: String?): String = text.toUndercover()
