/*
 * Receives a share configuration, the chosen panel element if any, start flag and error.
 */
package share.report

import com.kwai.sharelib.model.ShareInitResponse
import share3.ShareConfiguration

interface ShareLogCallback {
    fun onShareLog(
        configuration: ShareConfiguration,
        element: ShareInitResponse.SharePanelElement?,
        isStart: Boolean,
        throwable: Throwable?
    )
}
