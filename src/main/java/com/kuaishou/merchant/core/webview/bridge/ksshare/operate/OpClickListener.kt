/*
 * Handles a click on an operation item. It records the position and lets the listener intercept.
 * Otherwise it signals start and runs the operation, routing the result to the success or fail
 * listener.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.operate

import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.KwaiOpEvent
import com.kuaishou.merchant.core.webview.bridge.ksshare.listener.KwaiOpListener
import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function2
import operation.ClientContext

/**
 * 点击监听
 */
internal class OpClickListener constructor(
    private val operator: KwaiOperator,
    private val listener: KwaiOpListener?,
) : Function2<ClientContext, Int, Unit> {
    override fun invoke(op: ClientContext, position: Int) {
        // The position is stored before interception, so the operator holds it even when the
        // listener takes over.
        operator.position = position
        // A non-null result from the listener takes over the execution
        if (listener?.interceptExecute(op, operator.model) != null) {
            return
        }
        listener?.onOpStart(KwaiOpEvent.start(op, operator.model))
        // execute receives the operator itself, so it can read the position and fields set
        // beforehand.
        op.execute(operator)
            .subscribe(Consumer(OpClickSuccessListener(listener, op, operator)::invoke),
                Consumer(OpClickFailListener(listener, op, operator)::invoke))

    }


}
