/*
 * Callback for a finished hide transition; callers may omit bridge, which becomes "bridge", and
 * extra, which becomes null.
 */
package com.kwai.yoda.manager

interface HideTransitionEvent {
    fun hideTransitionFinished(bridge: String = "bridge", extra: String? = null)
}
