/*
 * Sort key that merges an operation's looked-up row x and column y into one number, with
 * unpositioned operations last.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.operate

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import operation.Operation
import operation.OperationPositions

object CollateTwoRowMixedSortOrder : (Operation) -> Int {
  public override fun invoke(op: Operation): Int {
    val proxy = PatchProxy.applyOneRefs(op, this, CollateTwoRowMixedSortOrder::class.java, "1")
    // A non-marker result from applyOneRefs replaces the computed key.
    if (proxy != PatchProxyResult::class.java) return (proxy as Number).toInt()
    val p = OperationPositions.positions(OperationPositions.INSTANCE)[op.key()] ?: return Int.Companion.MAX_VALUE
    // Rows weigh 20, so while y stays below 20 row order dominates: x=1, y=3 gives 23, before x=2,
    // y=0 at 40.
    return p.x * 20 + p.y
  }
}
