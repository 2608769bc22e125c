/*
 * Hides the host's loading indicator once a JS page reports success, handing the call to the UI
 * thread through the inherited mKrnContext.
 */
package com.kuaishou.krn.delegate

import com.facebook.react.bridge.UiThreadUtil
import com.kuaishou.krn.listener.KrnBaseRequestListener
import com.kwai.robust.PatchProxy

class KrnHideLoadingListener : KrnBaseRequestListener() {

    override fun onJSPageSuccess(loadTime: Long) {
        // When PatchProxy supports this class and applyVoidOneRefs returns true, the listener's
        // own body is skipped.
        if (PatchProxy.isSupport(KrnHideLoadingListener::class.java)
            && PatchProxy.applyVoidOneRefs(
                loadTime,
                this,
                KrnHideLoadingListener::class.java,
                "1"
            )
        ) {
            return;
        }
        UiThreadUtil.runOnUiThread(object : Runnable {
            override fun run() {
                if (PatchProxy.applyVoid(null, this, this.javaClass, "1")) {
                    return
                }
                // A null context or host makes this a no-op.
                mKrnContext?.getHost()?.hideLoading()
            }
        })
    }
}
