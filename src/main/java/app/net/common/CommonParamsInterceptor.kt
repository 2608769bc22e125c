package app.net.common

/**
 * Lets the host rewrite the params [CommonParamsProvider] builds. A non-null result replaces the
 * built map; null keeps it.
 */
interface CommonParamsInterceptor {
    fun interceptCommonParams(params: Map<String, String>): Map<String, String>?

    fun interceptRequesterParams(params: Map<String, String>): Map<String, String>?
}
