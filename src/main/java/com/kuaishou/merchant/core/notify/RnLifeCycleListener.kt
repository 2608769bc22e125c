/*
 * Callbacks, keyed by bundle id, for entering, leaving and failing to load.
 */
package com.kuaishou.merchant.core.notify

interface RnLifeCycleListener {
    fun onEnter(bundleId: String)
    fun onLeave(bundleId: String)
    fun onLoadFailed(bundleId: String)
}
