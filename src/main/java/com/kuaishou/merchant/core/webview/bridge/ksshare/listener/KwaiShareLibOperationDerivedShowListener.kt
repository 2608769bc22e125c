/*
 * Binds the derived show listener to ShareOperation items; the hook does nothing, so each
 * invocation only reaches the wrapped listener.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.listener

import android.view.View
import kotlin.jvm.functions.Function3
import share3.ShareOperation

class KwaiShareLibOperationDerivedShowListener(listener: Function3<in ShareOperation, in View, in Int, Unit>) :
    OperationDerivedShowListener<ShareOperation>(listener) {
    override fun onOperationShow(operation: ShareOperation, v: View, position: Int) {}
}
