/*
 * Maps a bridge context, namespace and method name to a PermissionCheckResult.
 */
package app.bridge

import app.bridge.context.BridgeContext

interface BridgeResolver {
    fun resolve(bridgeContext: BridgeContext?, nameSpace: String, methodName: String): PermissionCheckResult
}
