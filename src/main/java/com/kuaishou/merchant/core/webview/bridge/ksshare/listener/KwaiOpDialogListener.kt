/*
 * Callback contract for an operations dialog: show, cancel and dismiss events, a pass to reshape
 * the ShareOperation list, and a per-item show hook.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.listener

import android.view.View
import androidx.annotation.CallSuper
import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.publish.BaseFeed
import share3.ShareOperation

interface KwaiOpDialogListener {
    fun onDialogShow(dialog: Any?)
    fun onDialogCancel(dialog: Any?)
    fun onDialogDismiss(dialog: Any?) {}
    /**
     * The default keeps the list unchanged.
     */
    fun onPrepareOperation(operations: List<ShareOperation>): List<ShareOperation> = operations
    fun onShowOperation(operation: ShareOperation, v: View)

    open class Adapter(val feed: BaseFeed?) : KwaiOpDialogListener {
        override fun onDialogShow(dialog: Any?) {}

        override fun onDialogCancel(dialog: Any?) {}

        // Subclasses overriding this must call super, as @CallSuper requires.
        @CallSuper
        override fun onShowOperation(operation: ShareOperation, v: View) {}
    }
}
