/*
 * Preload configuration keyed by a prefix, which PreloadManager.setConfigs requires to be unique
 * across configs.
 */
package cdn.preload

class PreloadConfig2(
    private val prefix: String,
    private val configJsonMap: Map<String, Int>,
    private val preloadZipMap: Map<String, Map<String, String>>
) {
    fun getConfigJsonMap() = configJsonMap
    fun getPrefix() = prefix
}
