/*
 * Holds the outcome of a view measurement and serialises it with Gson into result, msg, location
 * and size entries, using 0 for a missing location or size.
 */
package app.evroza.scroll

import android.graphics.PointF
import serialization.GsonHelper

class ViewRectResult {
    var resultCode: Int = 0
    var message: String? = null
    var location: PointF? = null
    var size: ViewSize? = null

    fun toJson() : String  {
        val map = mutableMapOf<String, Any?>()
        map["result"] = resultCode
        map["msg"] = message
        map["location"] = mapOf("x" to (location?.x ?: 0), "y" to (location?.y ?: 0))
        map["size"] = mapOf("width" to (size?.width ?: 0), "height" to (size?.height ?: 0))
        return GsonHelper.toJson(map)
    }
}
