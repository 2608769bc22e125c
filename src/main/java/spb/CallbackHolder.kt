package spb

import com.kuaishou.render.engine.communication.interfaces.IListener

/**
 * The reply side of one SPB method call: the page and callback id it belongs to and the caller's
 * listener, which may be absent; calls and destroy are passed on to that listener.
 */
class CallbackHolder(
    val pageId: String?,
    val callbackId: String?,
    val listener: IListener?
) : IListener {

    override fun call(param: String?) {
        listener?.call(param)
    }

    override fun destroy() {
        listener?.destroy()
    }
}
