@file:JvmName("KrnEventDispatcher")

package com.kuaishou.krn

import androidx.fragment.app.Fragment
import com.kuaishou.krn.event.EventCenter

/**
 * Sends an event to the JS side of the React-Native page shown by the fragment. The page's
 * listeners are reached through the event center under the event name; the payload carries the
 * data and the fragment's tag.
 */
fun dispatchEventToJs(fragment: Fragment?, eventName: String, data: Any?) {
    if (fragment == null || !fragment.isAdded) {
        return
    }
    val body = HashMap<String, Any>()
    if (data != null) {
        body["data"] = data
    }
    fragment.tag?.let { body["tag"] = it }
    EventCenter.getInstance().post(eventName, body)
}
