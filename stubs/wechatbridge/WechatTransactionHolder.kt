// Share kit's table of pending WeChat transactions: the WeChat callback activity looks up the handler of a transaction id here.
package wechatbridge

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object WechatTransactionHolder {

    private class Entry(val scene: Int, val extra: String?, handler: WechatResponseHandler) {
        val handler = WeakReference(handler)
    }

    private val pending = ConcurrentHashMap<String, Entry>()

    /** Keeps the handler weakly, so a share whose page is gone does not stay in memory. */
    @JvmStatic
    fun put(transaction: String, scene: Int, extra: String?, handler: WechatResponseHandler) {
        pending[transaction] = Entry(scene, extra, handler)
    }

    @JvmStatic
    fun get(transaction: String?): WechatResponseHandler? =
        transaction?.let { pending[it]?.handler?.get() }

    @JvmStatic
    fun remove(transaction: String?) {
        if (transaction != null) {
            pending.remove(transaction)
        }
    }

    /** Hands a WeChat response to the transaction's handler and forgets the transaction. */
    @JvmStatic
    fun dispatch(transaction: String?, type: Int, response: WechatResponse): Boolean {
        val entry = transaction?.let { pending.remove(it) } ?: return false
        val handler = entry.handler.get() ?: return false
        handler.onWechatResponse(type, entry.extra, response)
        return true
    }
}
