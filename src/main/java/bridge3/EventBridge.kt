/*
 * Serves the "event" bridge by forwarding listener adds, listener removals and dispatches to
 * BridgeEventManager, then returning SUCCESS. Adding passes the Android context and module name,
 * removing passes only the module name, and dispatching passes neither.
 */
package bridge3

import bridge.BridgeContext
import com.kuaishou.krn.bridges.kds.bridges.beans.EventParams
import com.kuaishou.krn.bridges.kds.event.BridgeEventManager

class EventBridge: EventBridgeApi {
    companion object {
        /**
         * Every method returns this value whatever the manager does.
         */
        const val SUCCESS = 1;
    }

    /**
     * 事件监听
     */
    override fun addEventListener(context: BridgeContext, params: EventParams): Int {
        BridgeEventManager.addEventListener(context.context, context.moduleName, params);
        return SUCCESS;
    }

    /**
     * 移除事件监听
     */
    override fun removeEventListener(context: BridgeContext, params: EventParams): Int {
        BridgeEventManager.removeEventListener(context.moduleName, params);
        return SUCCESS;
    }

    /**
     * 触发事件
     */
    override fun dispatchEvent(context: BridgeContext, type: String, data: String?): Int {
        BridgeEventManager.dispatchEvent(type, data);
        return SUCCESS;
    }

}
