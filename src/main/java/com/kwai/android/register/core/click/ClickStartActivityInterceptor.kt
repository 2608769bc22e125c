/*
 * Launches the click's intents on the main thread and continues the chain without waiting for the
 * launch. An empty intent array is only logged, and the chain goes on in either case.
 */
package com.kwai.android.register.core.click

import android.os.Handler
import android.os.Looper
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.register.core.ext.abs

class ClickStartActivityInterceptor : Interceptor<ClickChain> {
    override fun intercept(chain: ClickChain) {
        PushLogcat.i(
            "KwaiPushSDK",
            "click launch land page interceptor is run...channel:" + chain.channel +
                    " pushid:" + chain.pushData.pushId +
                    " showid:" + chain.pushData.showId +
                    " showidHash:" + chain.pushData.showId?.hashCode()?.abs()
        )
        val intentArray = chain.intentArray
        if (intentArray.isNotEmpty()) {
            // The launch is posted to the main thread, so it runs after intercept returns. A
            // failure there is only logged and never reaches chain.exception.
            Handler(Looper.getMainLooper()).post {
                try {
                    // A single intent uses startActivity. Several intents use startActivities,
                    // which stacks them with the last one on top.
                    if (intentArray.size == 1) {
                        chain.context.startActivity(intentArray[0])
                    } else {
                        chain.context.startActivities(intentArray)
                    }
                } catch (t: Throwable) {
                    PushLogcat.e("KwaiPushSDK", "can not start activity", t)
                }
            }
        } else {
            PushLogcat.e("KwaiPushSDK", "intent array is empty, ignore.")
        }
        // Proceed is reached in both branches, so an empty array does not stop the chain.
        chain.proceed()
    }
}
