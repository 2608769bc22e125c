/*
 * Holds a CDN path rule: hosts, file types, formats, optional backup hosts and a read-only info
 * cache.
 */
package cdn.preload

class CdnPathRule(
    val path: String,
    private val host: List<String>,
    val fileTypes: List<String>,
    val formats: List<String>,
    val backupHosts: List<String>?,
    private var sCDNInfoCache: Map<String, Any?>,
) {
    val cdnInfoCache: Map<String, Any?> get() = sCDNInfoCache
}
