// Stand-in for the RN bridge's event hub: keeps which RN modules listen to which events; with no RN runtime here, dispatched events reach no page.
package com.kuaishou.krn.bridges.kds.event

import android.content.Context
import android.util.Log
import com.kuaishou.krn.bridges.kds.bridges.beans.EventParams
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

object BridgeEventManager {

    private const val TAG = "BridgeEventManager"

    /** Event type -> names of the modules listening to it. */
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArraySet<String>>()

    @JvmStatic
    fun addEventListener(context: Context?, moduleName: String?, params: EventParams?) {
        val type = params?.type ?: return
        listeners.getOrPut(type) { CopyOnWriteArraySet() }.add(moduleName ?: "")
    }

    @JvmStatic
    fun removeEventListener(moduleName: String?, params: EventParams?) {
        val type = params?.type ?: return
        listeners[type]?.remove(moduleName ?: "")
    }

    /** Names of the modules that listen to the event. */
    @JvmStatic
    fun getListeners(type: String): Set<String> = listeners[type]?.toSet() ?: emptySet()

    @JvmStatic
    fun dispatchEvent(type: String, data: String?) {
        sendEvent(type, data)
    }

    fun sendEvent(type: String, data: Any?) {
        val modules = getListeners(type)
        if (modules.isNotEmpty()) {
            Log.d(TAG, "event $type for $modules not delivered: no RN runtime")
        }
    }
}
