/*
 * Adds push extras to every intent already on the click chain and then passes the chain on.
 * Whatever receives those intents gets the channel name, push id and push data as extras. With an
 * empty intent array nothing is changed, and the chain still proceeds.
 */
package com.kwai.android.register.core.click

import android.app.Application
import android.content.Intent
import com.kwai.android.common.ext.toJson
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.register.core.ext.abs
import java.io.Serializable
import java.util.Locale

class ClickRebuildIntentInterceptor : Interceptor<ClickChain> {
    override fun intercept(chain: ClickChain) {
        PushLogcat.i(
            "KwaiPushSDK",
            "click rebuild intent interceptor is run...channel:" + chain.channel +
                    " pushid:" + chain.pushData.pushId +
                    " showid:" + chain.pushData.showId +
                    " showidHash:" + chain.pushData.showId?.hashCode()?.abs()
        )
        val intentArray = chain.intentArray
        if (intentArray.isNotEmpty()) {
            for (intent in intentArray) {
                // Starting an activity from an Application context, which is not an activity,
                // requires FLAG_ACTIVITY_NEW_TASK.
                if (chain.context is Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The channel name is lowercased using the device locale, so a name "ABC" becomes
                // "abc".
                intent.putExtra("provider", chain.channel.name.lowercase(Locale.getDefault()))
                intent.putExtra("message_id", chain.pushData.pushId)
                // The same push data is attached twice, once as a Serializable object and once as
                // a JSON string.
                intent.putExtra("PUSH_MSG_DATA", chain.pushData as Serializable)
                intent.putExtra("PUSH_MSG_DATA_JSON", chain.pushData.toJson())
            }
        }
        chain.proceed()
    }
}
