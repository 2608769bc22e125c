/*
 * Declares the bridge module named "event", which exposes adding, removing and dispatching event
 * listeners. Each method is published under its own name, and its Int return value is sent back
 * under the "result" key. dispatchEvent reads the separate "type" and "data" parameters, and data
 * may be null.
 */
package bridge3

import app.bridge4.BridgeModule
import bridge.BridgeContext
import com.kuaishou.krn.bridges.kds.bridges.beans.EventParams
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param

/**
 * 事件监听、移除、触发
 */
interface EventBridgeApi : BridgeModule {
    override val name: String
        get() {
            return "event";
        }

    /**
     * 事件监听
     */
    @Bridge(value = "addEventListener", returnKey = "result")
    fun addEventListener(context: BridgeContext,@Param params: EventParams): Int

    /**
     * 移除事件监听
     */
    @Bridge(value = "removeEventListener", returnKey = "result")
    fun removeEventListener(context: BridgeContext,@Param params: EventParams): Int

    /**
     * 触发事件
     */
    @Bridge(value = "dispatchEvent", returnKey = "result")
    fun dispatchEvent(context: BridgeContext, @Param("type") type: String,@Param("data") data: String?): Int

}
