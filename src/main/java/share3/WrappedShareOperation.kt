/*
 * Decorates an operation so a hook runs before it executes, while extra info, panel element,
 * equality and hash all come from the wrapped operation.
 */
package share3

import com.kwai.sharelib.model.ShareInitResponse

open class WrappedShareOperation(
  private val op: ShareOperation,
  private val execFun: () -> Unit
) : ShareOperation {
  override fun execute() {
    execFun.invoke()
    op.execute()
  }

  override fun getExtraInfo(): Map<String, String>? = op.getExtraInfo()

  override fun equals(other: Any?): Boolean {
    // A wrapper compares equal to its inner operation or to another wrapper of an equal one.
    val target = if (other is WrappedShareOperation) other.op else other
    return op.equals(target)
  }

  override fun hashCode(): Int {
    return op.hashCode()
  }

  private val element = op.sharePanelElement

  override val sharePanelElement: ShareInitResponse.SharePanelElement
    get() = element
}
