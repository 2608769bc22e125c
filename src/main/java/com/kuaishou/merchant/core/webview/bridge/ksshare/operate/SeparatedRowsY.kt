/*
 * Key from the y of ChatParams.positions. Items with no entry get Int.MAX_VALUE, which puts them
 * after every mapped item in ascending order.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.operate

import kotlin.jvm.functions.Function1
import operation.ChatParams
import operation.ClientContext

internal object SeparatedRowsY : Function1<ClientContext, Int> {
    override fun invoke(op: ClientContext): Int {
        return ChatParams.positions[op.key()]?.y ?: Int.MAX_VALUE
    }
}
