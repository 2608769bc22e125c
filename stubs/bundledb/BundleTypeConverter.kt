// Bundle store of the bundle SDK (outside code): how the store keeps the column types SQLite lacks
// (a sub bundle's download urls, kept as one JSON array).
package bundledb

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BundleTypeConverter {
    @TypeConverter
    fun fromUrls(urls: List<String>?): String = GSON.toJson(urls ?: emptyList<String>())

    @TypeConverter
    fun toUrls(json: String?): List<String> =
        if (json.isNullOrEmpty()) emptyList() else GSON.fromJson(json, LIST_TYPE) ?: emptyList()

    private companion object {
        val GSON = Gson()
        val LIST_TYPE = object : TypeToken<List<String>>() {}.type
    }
}
