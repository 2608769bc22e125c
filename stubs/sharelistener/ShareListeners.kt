// Share kit's listener registry: links a WeChat transaction to the listener that reports its outcome.
package sharelistener

import wechatbridge.WechatResponseHandler
import wechatbridge.WechatTransactionHolder

object ShareListeners {

    /** Registers the listener for the transaction, held weakly until WeChat answers. */
    @JvmStatic
    fun addWeakLinkWXListener(transaction: String, scene: Int, extra: String?, listener: WechatResponseHandler) {
        WechatTransactionHolder.put(transaction, scene, extra, listener)
    }
}
