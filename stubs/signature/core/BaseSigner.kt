// Outside code: the request-signing library's base signer (collects and joins the signed parameters).
package signature.core

import okhttp3.Request

abstract class BaseSigner(
    private val encrypt: DataEncrypt,
    private val signingFilter: SigningFilter
) {

    /** The main signature of the request. */
    abstract fun buildSig(request: Request): SignResult

    /** The path-bound signature of the request. */
    abstract fun buildXfalcon(request: Request): SignResult

    /** Both signatures; [env] is the signing environment and must be known to sign. */
    open fun sign(request: Request, env: String?): List<SignResult> {
        if (env == null) {
            return emptyList()
        }
        return listOf(buildSig(request), buildXfalcon(request))
    }

    /** The query parameters that take part in signing, each as "name=value". */
    protected fun collectQueryPairs(request: Request): Set<String> {
        val url = request.url()
        val pairs = LinkedHashSet<String>()
        for (name in url.queryParameterNames()) {
            if (isSkippedKey(name)) {
                continue
            }
            for (value in url.queryParameterValues(name)) {
                pairs.add("$name=${value ?: ""}")
            }
        }
        return pairs
    }

    /** The parts sorted by name, joined without separator, so the order of sending does not matter. */
    protected fun joinParts(parts: List<String>): String = parts.sorted().joinToString("")

    /**
     * True for parameters that are not signed: the signatures themselves, the excluded names and
     * internal ("__") names other than the included prefixes.
     */
    protected fun isSkippedKey(key: String): Boolean {
        if (key == "sig" || key in signingFilter.getExcludedParams()) {
            return true
        }
        if (key.startsWith("__")) {
            return signingFilter.getIncludedParams().none { key.startsWith(it) }
        }
        return false
    }
}
