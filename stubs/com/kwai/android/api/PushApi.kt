// Stand-in for the push SDK's report API: receive and click reports are only written to logcat, nothing is sent.
package com.kwai.android.api

import android.util.Log
import com.kwai.android.common.bean.PushData

object PushApi {

    private const val TAG = "KwaiPushSDK"

    @JvmStatic
    fun reportPushClick(pushData: PushData) {
        Log.i(TAG, "push click not reported (no push server): ${pushData.pushId}")
    }

    @JvmStatic
    fun reportPushReceive(pushBack: String, msgId: String, type: Int, subType: Int) {
        Log.i(TAG, "push receive not reported (no push server): $msgId type:$type subType:$subType")
    }
}
