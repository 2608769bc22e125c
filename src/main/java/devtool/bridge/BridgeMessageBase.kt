package devtool.bridge

/** Common fields of a dev-tool bridge message: message id, method, target and raw params. */
open class BridgeMessageBase(
  @JvmField val id: String?,
  @JvmField val method: String?,
  @JvmField val target: String?,
  @JvmField val params: String?
)
