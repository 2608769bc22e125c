/*
 * Reports a push click and then logs how the rest of the click chain ended. The click goes to
 * PushApi first, then proceed runs the later interceptors. When proceed returns, chain.exception
 * decides the event: success carries the final intent array, and failure carries the exception.
 * Both events also carry the channel, push data, pass-through flag and deliver parameters.
 */
package com.kwai.android.register.core.click

import com.kwai.android.api.PushApi
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.pushlog.PushLogger
import com.kwai.android.register.core.ext.abs

class ClickLogInterceptor : Interceptor<ClickChain> {
    override fun intercept(chain: ClickChain) {
        PushLogcat.i(
            "KwaiPushSDK",
            "click log report interceptor is run...channel:" + chain.channel +
                    " pushid:" + chain.pushData.pushId +
                    " showid:" + chain.pushData.showId +
                    " showidHash:" + chain.pushData.showId?.hashCode()?.abs()
        )
        // This is sent before proceed, so it happens ahead of every interceptor placed after this
        // one.
        PushApi.reportPushClick(chain.pushData)
        // The checks below read the intents and exception that the later interceptors leave on the
        // chain.
        chain.proceed()
        // A null exception is logged as success even when the chain was aborted; isAbort only
        // appears in the logcat text.
        if (chain.exception == null) {
            PushLogcat.i(
                "KwaiPushSDK",
                "Click Process isAbortChain:${chain.isAbort} with no exception"
            )
            PushLogger.actionEvent
                .logClickSuccess(
                    chain.channel,
                    chain.pushData,
                    chain.isPassThrough,
                    chain.intentArray,
                    chain.deliverParam
                )
        } else {
            PushLogcat.e(
                "KwaiPushSDK",
                "Click Process isAbortChain:${chain.isAbort} exceptions:${chain.exception?.message}",
                chain.exception
            )

            PushLogger.actionEvent
                .logClickFailure(
                    chain.channel,
                    chain.pushData,
                    chain.isPassThrough,
                    chain.exception,
                    chain.deliverParam
                )
        }
    }
}
