/*
 * Bridge message for clearing an interval. Its context constructor takes id, method and target
 * from the context's a, b and c.
 */
package devtool.bridge

import com.kwai.yoda.kernel.bridge.BridgeInvokeContext

class ClearIntervalRequest(
  id: String?,
  method: String?,
  target: String?,
  params: String?
): BridgeMessageBase(id, method, target, params) {

  constructor(context: BridgeInvokeContext, params: String?):
      this(context.a, context.b, context.c, params)
}
