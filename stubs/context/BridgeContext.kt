// Bridge framework's context type (outside code): where a bridge call comes from, the app's bridge context base.
package context

typealias BridgeContext = com.kwai.bridge.context.AbsBridgeContext
