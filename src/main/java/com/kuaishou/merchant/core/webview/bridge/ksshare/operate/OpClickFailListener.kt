/*
 * Error callback for an operation's execution, which reports a failed KwaiOpEvent carrying the
 * throwable to the listener, if there is one.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.operate

import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.KwaiOpEvent
import com.kuaishou.merchant.core.webview.bridge.ksshare.listener.KwaiOpListener
import kotlin.jvm.functions.Function1
import operation.ClientContext

internal class OpClickFailListener(
    private val listener: KwaiOpListener?,
    private val op: ClientContext,
    private val operator: KwaiOperator,
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        // operator.model is read at failure time, so it must already be initialized.
        listener?.onOpFinish(KwaiOpEvent.fail(op, operator.model, e))
    }
}
