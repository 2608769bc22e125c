// Bridge framework's logger types (outside code): the log sink the bridge center writes to.
package ae0

/** The bridge's log sink; the app hands in its own. */
typealias Logger = bridge.log.LogDelegate
