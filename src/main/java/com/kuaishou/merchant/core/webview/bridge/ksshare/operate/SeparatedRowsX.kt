/*
 * Key for a two-list layout. It uses the x of ChatParams.positions when present; otherwise items
 * in the first list get 0 and all others get 1.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.operate

import android.graphics.Point
import kotlin.jvm.functions.Function1
import operation.ChatParams
import operation.ClientContext

internal class SeparatedRowsX(private val ops: Pair<List<ClientContext?>, List<ClientContext?>>) :
    Function1<ClientContext, Int> {
    override fun invoke(op: ClientContext): Int {
        val result: Point? = ChatParams.positions[op.key()]
        // For example, an op with no position entry that is found in ops.first yields 0.
        return if (null != result) result.x else if (ops.first.contains(op)) 0 else 1
    }
}
