package cdn.preload

/**
 * The info cache is private and can only be read through getCdnInfoCache.
 */
class CdnPathRule(
    val path: String,
    private val host: List<String>,
    val ft: List<String>,
    val format: List<String>,
    val backupHosts: List<String>?,
    private var sCDNInfoCache: Map<String, Any?>,
) {
    fun getCdnInfoCache(): Map<String, Any?> = sCDNInfoCache
}
