@file:JvmName("NativeToJsKt")

package com.kuaishou.krn

import android.view.View
import androidx.fragment.app.Fragment
import com.kuaishou.krn.event.EventCenter

/**
 * Native-to-JS events of React-Native pages: an event goes to the listeners registered under its
 * name in the event center, with the data and, for view events, the view's id as "viewId".
 */

/** Sends an event to the page shown by the fragment. */
fun emitToJs(fragment: Fragment?, eventName: String, data: Any?) {
    dispatchEventToJs(fragment, eventName, data)
}

/** Sends an event on behalf of a view of the page. */
fun emitEvent(view: View?, eventName: String, data: Any?) {
    val body = HashMap<String, Any>()
    if (data != null) {
        body["data"] = data
    }
    if (view != null) {
        body["viewId"] = view.id
    }
    EventCenter.getInstance().post(eventName, body)
}

/** Short name of [emitEvent]. */
fun d(view: View?, eventName: String, data: Any?) {
    emitEvent(view, eventName, data)
}
