package app.hybrid.util

import com.google.gson.Gson

/**
 * Gson for the hybrid logs.
 */
object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
