package share3

import app.share.primechannel.PrimeChannelInfo

class ShareOperationGroup @JvmOverloads constructor(
  val data: List<ShareOperation>,
  val title: String? = null,
  val header: ShareOption? = null,
  val layout: PrimeChannelInfo? = null
) {
  /** The group's operations, in panel order (the same list as [data]). */
  val operations: List<ShareOperation>
    get() = data
}
