package com.kuaishou.merchant.core.webview.bridge.ksshare.operate

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import operation.Operation
import operation.OperationPositions

/**
 * Only the pair's first list is read, to choose the row of unpositioned operations.
 */
class RowIndexSelector constructor(ops: Pair<List<Operation>, *>) : (Operation) -> Int {
  private val ops: Pair<List<Operation>, *>

  init {
    this.ops = ops
  }

  public override fun invoke(op: Operation): Int {
    val proxy = PatchProxy.applyOneRefs(op, this, RowIndexSelector::class.java, "1")
    if (proxy != PatchProxyResult::class.java) return (proxy as Number).toInt()
    val p = OperationPositions.positions(OperationPositions.INSTANCE)[op.key()]
    // operations without a fixed position go to the first row if they belong to the first group
    return p?.x ?: if (ops.first.contains(op)) 0 else 1
  }
}
