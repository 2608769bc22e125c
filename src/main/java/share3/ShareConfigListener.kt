/*
 * Reports shown panel elements and errors for a configuration; only onElementError must be
 * implemented, and the others do nothing by default.
 */
package share3

import com.kwai.sharelib.model.ShareInitResponse

interface ShareConfigListener {
  fun onElementShown(conf: ShareConfiguration, element: ShareInitResponse.SharePanelElement) {
  }

  fun onElementError(conf: ShareConfiguration, element: ShareInitResponse.SharePanelElement, e: Throwable)

  fun onConfigError(conf: ShareConfiguration, it: Throwable) {
  }
}
