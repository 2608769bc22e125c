/*
 * Only onShow is required; onDismiss and onPending default to doing nothing.
 */
package com.kuaishou.merchant.core.notify

interface OnVisibilityListener {
    fun onShow()

    fun onDismiss() {
    }

    fun onPending() {
    }
}
