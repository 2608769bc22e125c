package app.reload

import app.callback.ContinuationCallback

/** A reloadable script session and the hooks it calls back into. */
class ReloadSession {
    /** Native bridge calls a reloaded script makes: the bridge's result comes back through [callback]. */
    interface ReloadListener {
        fun invokeBridge(method: String, bridgeModule: String?, callback: ContinuationCallback): Any?
    }
}
