/*
 * Writes a debug log entry naming the response's Host header whenever response headers arrive with
 * a status of 500 or above; the call itself is left unchanged.
 */
package com.kuaishou.merchant.core.router

import app.log3.ShopCodebaseLog
import com.kwai.robust.PatchProxy
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response

class RouterEventListener : EventListener() {
    override fun responseHeadersEnd(call: Call, response: Response) {
        if (PatchProxy.applyVoidTwoRefs(call, response, this, RouterEventListener::class.java, "1")) return
        if (response.code() >= 500) {
            ShopCodebaseLog.debug(TAG, response.header("Host") + " will be Changed!")
        }
    }

    companion object {
        const val TAG = "RouterEventListener"
    }
}
