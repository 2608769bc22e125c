package app.push.voice

import com.kuaishou.merchant.core.push.model.KwaiPushMsgData
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.register.core.notification.NotificationChain

/**
 * Hands the chat fields of a merchant push (receiver, customer-service push type) to the later
 * steps and the click handling through the chain's delivered parameters.
 */
class ChatParams : Interceptor<NotificationChain> {
    override fun intercept(chain: NotificationChain) {
        val data = chain.pushData as? KwaiPushMsgData
        if (data != null) {
            data.receiverId?.let { chain.deliverParam["receiver_id"] = it }
            data.csPushType?.let { chain.deliverParam["cs_push_type"] = it }
        }
        chain.proceed()
    }
}
