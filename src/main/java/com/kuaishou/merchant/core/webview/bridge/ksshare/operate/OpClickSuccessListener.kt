/*
 * Success callback for an operation's execution, which reports a success KwaiOpEvent to the
 * listener, if there is one.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.operate

import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.KwaiOpEvent
import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.OperationModel
import com.kuaishou.merchant.core.webview.bridge.ksshare.listener.KwaiOpListener
import kotlin.jvm.functions.Function1
import operation.ClientContext

internal class OpClickSuccessListener(
    private val listener: KwaiOpListener?,
    private val op: ClientContext,
    private val operator: KwaiOperator,
) : Function1<OperationModel, Unit> {
    override fun invoke(m: OperationModel) {
        // The event is built from operator.model, so that model must be initialized before
        // execution completes.
        listener?.onOpFinish(KwaiOpEvent.success(op, operator.model))
    }
}
