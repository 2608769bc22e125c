/*
 * Finishes an anchor scroll that AnchorRequestRunnable started. It notifies the component with the
 * anchor data, logs, marks the list anchored and turns adapter loading back on.
 */
package com.kuaishou.pagedy.container.component

import app.bowl.log.SuperBowlLog
import app.evroza.scroll.ScrollCallback
import scroll.buildCallJson

class AnchorRequestCallback(private val runnable: AnchorRequestRunnable) : ScrollCallback {

    override fun onResult(success: Boolean) {
        // This is the run scope function with the runnable as receiver, not Runnable.run. The
        // success result is ignored, so these steps follow every scroll outcome.
        runnable.run {
            val anchorInfo = listComponent.anchorInfo
            component.invoke("callMethodWithData", buildCallJson("anchorSucceed", anchorInfo?.data))
            SuperBowlLog.info("anchorSucceed $key")
            listComponent.setAnchored(true)
            listComponent.getAdapter()?.setLoadingEnabled(true)
        }
    }
}
