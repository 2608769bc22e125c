/*
 * One panel action: its element, optional extra info, and execute.
 */
package share3

import com.kwai.sharelib.model.ShareInitResponse

interface ShareOperation {
  fun execute()

  fun getExtraInfo(): Map<String, String>? = null

  val sharePanelElement: ShareInitResponse.SharePanelElement
}
