/*
 * Sort key for ClientContext items from ChatParams.positions, computed as x*20+y: for example,
 * (1,3) gives 23. Items with no entry get Int.MAX_VALUE and sort last.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.operate

import android.graphics.Point
import kotlin.jvm.functions.Function1
import operation.ChatParams
import operation.ClientContext

internal object MixedSortOrder : Function1<ClientContext, Int> {
    override fun invoke(op: ClientContext): Int {
        val result: Point? = ChatParams.positions[op.key()]
        return if (result == null) Int.MAX_VALUE else result.x * 20 + result.y
    }
}
