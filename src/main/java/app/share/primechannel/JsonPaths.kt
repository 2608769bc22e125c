/*
 * Reads values out of Gson trees. findByPath walks nested objects by key down to a primitive, and
 * parseDecorators turns the elementDecor array into popup items; both return null rather than
 * throw.
 */
package app.share.primechannel

import app.popup4.PopupItem
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.kwai.sharelib.tools.Gsons

internal object JsonPaths {
    @JvmStatic
    fun findByPath(root: JsonElement?, vararg names : String): JsonPrimitive? {
        return root?.let {
            var current = root
            for (item in names) {
                if (current is JsonObject) {
                    // A missing key, or a non-object part way along the path, ends the walk with
                    // null.
                    current = current.get(item) ?: return null
                } else {
                    return null
                }

            }
            // With no names, the root itself is returned if it is a primitive.
            current as? JsonPrimitive
        }
    }

    @JvmStatic
    fun parseDecorators(root: JsonElement?): List<PopupItem>? {
        val elementDecor = (root as? JsonObject)?.get("elementDecor") as? JsonArray
        return try {
            Gsons.gson.fromJson<List<PopupItem>>(
                elementDecor,
                object : TypeToken<List<PopupItem>>() {}.type
            )
        } catch (e: Exception) {
            // A parse failure yields null, the same as a missing or non-array elementDecor would.
            null
        }
    }
}
