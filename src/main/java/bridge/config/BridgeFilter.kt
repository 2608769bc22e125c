/*
 * Decides whether a bridge may be used, given its namespace and name; either may be null.
 */
package bridge.config

fun interface BridgeFilter {
    fun isBridgeAllowed(namespace: String?, bridgeName: String?): Boolean
}
