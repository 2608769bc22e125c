/*
 * Wraps an (operation, view, position) callback so that a subclass hook runs before the wrapped
 * one on every invocation.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.listener

import android.view.View
import kotlin.jvm.functions.Function3

abstract class OperationDerivedShowListener<Op>(listener: Function3<in Op, in View, in Int, Unit>) :
    Function3<Op, View, Int, Unit> {
    val listener: Function3<Op, View, Int, Unit>

    init {
        // An unchecked cast drops the contravariant bound so that invoke can pass Op values
        // straight through.
        this.listener = listener as Function3<Op, View, Int, Unit>
    }

    /**
     * This is final, so subclasses cannot change the order of hook first, then wrapped listener.
     */
    final override fun invoke(operation: Op, v: View, position: Int) {
        onOperationShow(operation, v, position)
        listener.invoke(operation, v, position)
    }

    abstract fun onOperationShow(op: Op, v: View, position: Int)
}
