/*
 * Binds the derived show listener to ClientContext operations; its hook does nothing, so each show
 * call only reaches the wrapped listener.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.listener

import android.view.View
import kotlin.jvm.functions.Function3
import operation.ClientContext

class KsOperationDerivedShowListener(listener: Function3<in ClientContext, in View, in Int, Unit>) :
    OperationDerivedShowListener<ClientContext>(listener) {
    var isMoreSystemShareShown = false
    override fun onOperationShow(op: ClientContext, v: View, position: Int) {}
}
