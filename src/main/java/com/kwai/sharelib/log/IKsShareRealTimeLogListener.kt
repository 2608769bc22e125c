/*
 * Reports a share attempt's outcome with its configuration, an optional panel element, a success
 * flag and an error.
 */
package com.kwai.sharelib.log

import com.kwai.sharelib.model.ShareInitResponse
import share3.ShareConfiguration

interface IKsShareRealTimeLogListener {
    fun onKsShareRealTimeLog(config: ShareConfiguration, element: ShareInitResponse.SharePanelElement?, success: Boolean, t: Throwable?)
}
