/*
 * Callback for a finished show transition; callers may omit bridge, which becomes "showBridge",
 * and extra, which becomes null.
 */
package com.kwai.yoda.manager

public interface ShowTransitionEvent {
    fun showTransitionFinished(bridge: String = "showBridge", extra: String? = null)
}
