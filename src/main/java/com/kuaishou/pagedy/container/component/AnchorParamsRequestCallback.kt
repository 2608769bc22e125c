/*
 * Finishes an anchor scroll that AnchorParamsRequestRunnable started. It notifies the anchored
 * component with the list's anchor data, logs the key, marks the list as anchored and turns
 * loading back on.
 */
package com.kuaishou.pagedy.container.component

import app.bowl.log.SuperBowlLog
import app.evroza.scroll.ScrollCallback
import scroll.buildCallJson

class AnchorParamsRequestCallback(private val runnable: AnchorParamsRequestRunnable) : ScrollCallback {
    override fun onResult(success: Boolean) {
        // This is Kotlin's run scope function with the runnable as receiver. It does not call
        // Runnable.run again, so no new scroll starts, and the success flag is never checked.
        runnable.run {
            val anchorInfo = listComponent.anchorInfo
            component.invoke("callMethodWithData", buildCallJson("anchorSucceed", anchorInfo?.data))
            SuperBowlLog.info("anchorSucceed $key")
            listComponent.setAnchored(true)
            listComponent.getAdapter()?.setLoadingEnabled(true)
        }
    }
}
