/*
 * Callback for an operation on a share panel element as it starts and finishes; getFinishStatus
 * turns a possibly-null error into a status code.
 */
package com.kwai.sharelib

import com.kwai.sharelib.model.ShareInitResponse
import share3.ShareConfiguration

interface KsShareListener<T : ShareConfiguration> {
    fun getFinishStatus(throwable: Throwable?): Int
    fun onOpFinish(conf: T, panelElement: ShareInitResponse.SharePanelElement, throwable: Throwable?)
    fun onOpStart(conf: T, panelElement: ShareInitResponse.SharePanelElement)
}
