package turbo.render

import java.util.concurrent.ConcurrentHashMap

/** Per-bundle render settings: the view pool sizes ("view", "text", "image") by bundle name. */
object BundleConfig {
    private val cacheSizes = ConcurrentHashMap<String, Map<String, Int>>()

    @JvmStatic
    fun getCacheSizes(): MutableMap<String, Map<String, Int>> = cacheSizes
}
