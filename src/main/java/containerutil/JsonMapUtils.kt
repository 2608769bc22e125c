package containerutil

import com.google.gson.JsonElement
import jsonutil.JsonConverter

/**
 * Json tree to plain map/list conversion for the dynamic page containers.
 */
object JsonMapUtils {

    @JvmStatic
    fun toMapFixDouble(element: JsonElement?): Any? = JsonConverter.toMapFixDouble(element)
}
