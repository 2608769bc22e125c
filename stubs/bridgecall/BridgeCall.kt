// Bridge framework's call context (outside code), under the name the error handlers import.
package bridgecall

typealias BridgeCall = bridge.core.BridgeCall
