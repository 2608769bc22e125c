@file:JvmName("GsonExtKt")

package app.recovery

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Casts this [JsonElement] to a [JsonArray] if it is one.
 *
 * @receiver The JSON element.
 * @return The underlying [JsonArray], or null if not an array.
 */
fun JsonElement.castAsArray(): JsonArray? {
  // A result other than the PatchProxyResult sentinel replaces the body below.
  val o = PatchProxy.applyOneRefs(this, null, Class.forName("app.recovery.GsonExtKt"), "5")
  if (o != PatchProxyResult::class.java) return o as JsonArray?
  if (!isJsonArray) return null
  return asJsonArray
}

/**
 * Casts this [JsonElement] to a [JsonObject] if it is one.
 *
 * @receiver The JSON element.
 * @return The underlying [JsonObject], or null if not an object.
 */
fun JsonElement.castAsObject(): JsonObject? {
  val o = PatchProxy.applyOneRefs(this, null, Class.forName("app.recovery.GsonExtKt"), "4")
  if (o != PatchProxyResult::class.java) return o as JsonObject?
  if (!isJsonObject) return null
  return asJsonObject
}

/**
 * Gets an integer value for the given key, or returns a default value.
 *
 * Returns [defaultValue] if the key is absent, the value is not
 * a primitive number, or it cannot be parsed as [Int].
 *
 * @param key The JSON key to look up.
 * @param defaultValue The fallback value if the key is missing or invalid.
 * @return The parsed integer value, or [defaultValue].
 */
fun JsonObject.getAsInt(key: String, defaultValue: Int): Int {
  // The patch is only consulted when isSupport reports one for this class.
  if (PatchProxy.isSupport(Class.forName("app.recovery.GsonExtKt"))) {
    val o = PatchProxy.applyThreeRefs(this, key, defaultValue, null, Class.forName("app.recovery.GsonExtKt"), "7")
    if (o != PatchProxyResult::class.java) return (o as Number).toInt()
  }
  return if (has(key) && get(key).isJsonPrimitive) {
    try {
      val primitive = get(key).asJsonPrimitive
      // A numeric string such as "12" is not isNumber, so it yields defaultValue. A
      // NumberFormatException from asInt also falls back.
      if (primitive.isNumber) primitive.asInt else defaultValue
    } catch (e: NumberFormatException) {
      defaultValue
    }
  } else {
    defaultValue
  }
}

/**
 * Gets a long value for the given key, or returns a default value.
 *
 * Returns [defaultValue] if the key is absent, the value is not
 * a primitive number, or it cannot be parsed as [Long].
 *
 * @param key The JSON key to look up.
 * @param defaultValue The fallback value if the key is missing or invalid.
 * @return The parsed long value, or [defaultValue].
 */
fun JsonObject.getAsLong(key: String, defaultValue: Long): Long {
  if (PatchProxy.isSupport(Class.forName("app.recovery.GsonExtKt"))) {
    val o = PatchProxy.applyThreeRefs(this, key, defaultValue, null, Class.forName("app.recovery.GsonExtKt"), "8")
    if (o != PatchProxyResult::class.java) return (o as Number).toLong()
  }
  return if (has(key) && get(key).isJsonPrimitive) {
    try {
      val primitive = get(key).asJsonPrimitive
      // Same rule as getAsInt: string digits give defaultValue, and a NumberFormatException also
      // falls back.
      if (primitive.isNumber) primitive.asLong else defaultValue
    } catch (e: NumberFormatException) {
      defaultValue
    }
  } else {
    defaultValue
  }
}

/**
 * Gets a string value for the given key.
 *
 * Returns the string only if the key exists and the value is a
 * string primitive. Returns null for missing keys or non-string values.
 *
 * @param key The JSON key to look up.
 * @return The string value, or null.
 */
fun JsonObject.getAsString(key: String): String? {
  val o = PatchProxy.applyTwoRefs(this, key, null, Class.forName("app.recovery.GsonExtKt"), "6")
  if (o != PatchProxyResult::class.java) return o as String?
  return if (has(key) && get(key).isJsonPrimitive && get(key).asJsonPrimitive.isString) {
    get(key).asJsonPrimitive.asString
  } else {
    // JSON null, numbers, booleans, objects and arrays all return null. Numbers are never turned
    // into text.
    null
  }
}

/**
 * Puts a value into the map only if the key does not already exist.
 *
 * Calls the [block] lambda only when the key is absent, allowing
 * expensive value computation to be deferred.
 *
 * @param key The key to check and potentially insert.
 * @param block Lambda that produces the value if the key is absent.
 * @return true if the key was absent and the value was inserted.
 */
fun <K, V> MutableMap<K, V>.putIfNotExist(key: K, block: () -> V): Boolean {
  val o = PatchProxy.applyThreeRefs(this, key, block, null, Class.forName("app.recovery.GsonExtKt"), "1")
  if (o != PatchProxyResult::class.java) return o as Boolean
  // A key mapped to null counts as absent: block runs, the null is overwritten, and the function
  // returns true.
  if (this[key] == null) {
    this[key] = block()
    return true
  }
  return false
}
