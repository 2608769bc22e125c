package com.kwai.bridge.callback

import android.os.Bundle
import app.bridge.call.BridgeCall

/**
 * Watches the results of every bridge call: set on the bridge config, it is told before the
 * caller's own callback.
 */
interface CallbackListener {
    fun onError(call: BridgeCall, code: Int, message: String?, bundle: Bundle?)

    fun onSuccess(call: BridgeCall, result: Any?)
}
