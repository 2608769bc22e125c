/*
 * Key that compares and hashes by its path and two optional maps. Both maps go through
 * MediaSourceBinder.normalize at construction. Each map is checked for emptiness after normalize
 * runs, and an empty map is stored as null. As a result, keys built with an empty map and with a
 * null map are equal and hash the same.
 */
package app.request

class RequestKey @JvmOverloads constructor(
    val path: String,
    originMap: Map<String, String>?,
    body: Map<String, Any>? = null,
) {
    private var originMap: Map<String, String>? = originMap
    private var jsonMap: Map<String, Any>? = body

    init {
        originMap?.let {
            MediaSourceBinder.normalize(it)
        }
        body?.let {
            MediaSourceBinder.normalize(it)
        }
        if (this.originMap?.isEmpty() == true) {
            this.originMap = null
        }
        if (this.jsonMap?.isEmpty() == true) {
            this.jsonMap = null
        }
    }

    override fun toString(): String = "RequestKey(path=$path, originMap=$originMap, jsonMap=$jsonMap)"

    override fun hashCode(): Int {
        val prime = 31
        // Result is (path hash × 31 + originMap hash) × 31 + jsonMap hash, using 0 for a null map,
        // so keys that are equal by equals get equal hashes.
        var result = path.hashCode()
        result = result * prime + (originMap?.hashCode() ?: 0)
        result = result * prime + (jsonMap?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is RequestKey &&
            this.path == other.path &&
            this.originMap == other.originMap &&
            this.jsonMap == other.jsonMap
    }
}
