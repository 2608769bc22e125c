/*
 * Helpers for detaching views and converting a JsonElement to a map.
 */
package app.viewutil

import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonElement
import app.reflect.TypeReference
import app.json.GsonHelper

fun View.removeFromParent() {
    // Does nothing when the view has no parent or its parent is not a ViewGroup.
    parent ?: return

    (parent as? ViewGroup)?.removeView(this)
}

fun JsonElement.toMapFixDouble(): Map<String, Any> {
    // The TypeReference carries the generic map type through to GsonHelper.
    return GsonHelper.fromJson<Map<String, Any>>(this, object : TypeReference<Map<String, Any>>() {}.type)
}
