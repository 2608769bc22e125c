/*
 * Column sort key: the y of the operation's looked-up position, or Int.MAX_VALUE so unpositioned
 * operations sort last.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.operate

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import operation.Operation
import operation.OperationPositions

object ColumnIndexSelector : (Operation) -> Int {
  public override fun invoke(op: Operation): Int {
    val proxy = PatchProxy.applyOneRefs(op, this, ColumnIndexSelector::class.java, "1")
    if (proxy != PatchProxyResult::class.java) return (proxy as Number).toInt()
    return OperationPositions.positions(OperationPositions.INSTANCE)[op.key()]?.y ?: Int.Companion.MAX_VALUE
  }
}
